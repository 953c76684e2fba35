/*
 * Supplies LocationManager. get() resolves a Configuration from its provider and hands it to
 * AppModule.provideLocationManager via the static provideLocationManager helper. The helper
 * rejects a null result. The configuration is looked up only when get() is called, not when the
 * factory is built.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  public AppModule_ProvideLocationManagerFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LocationManager get() {
    // The provider is queried on every call, so a changed Configuration binding is picked up by
    // each new LocationManager.
    return provideLocationManager(module, configurationProvider.get());
  }

  public static AppModule_ProvideLocationManagerFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, configurationProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException.
   */
  public static LocationManager provideLocationManager(
      AppModule instance, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(configuration));
  }
}
