/*
 * A Dagger factory for AppModule.leisureService. Each get() first resolves the Configuration
 * binding, which re-reads Bootstrap, then has the module build a new ApiLeisureService from that
 * configuration and the module context.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureServiceFactory implements Factory<LeisureService> {
  private final AppModule module;

  /**
   * Supplies the configuration that the module passes into ApiLeisureService; the context comes
   * from the module field, not from here.
   */
  private final Provider<Configuration> configurationProvider;

  public AppModule_LeisureServiceFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LeisureService get() {
    return leisureService(module, configurationProvider.get());
  }

  public static AppModule_LeisureServiceFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_LeisureServiceFactory(module, configurationProvider);
  }

  public static LeisureService leisureService(AppModule instance, Configuration configuration) {
    // Rejects a null service with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.leisureService(configuration));
  }
}
