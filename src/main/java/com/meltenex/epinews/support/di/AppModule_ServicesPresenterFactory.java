/*
 * Supplies ServicesPresenter. get() resolves a Configuration from its provider and passes it to
 * AppModule.servicesPresenter through the static servicesPresenter helper, which rejects a null
 * result. Nothing is looked up until get() runs.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.ServicesPresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ServicesPresenterFactory implements Factory<ServicesPresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  public AppModule_ServicesPresenterFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ServicesPresenter get() {
    // The provider is asked again on every call, and a fresh presenter results each time.
    return servicesPresenter(module, configurationProvider.get());
  }

  public static AppModule_ServicesPresenterFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_ServicesPresenterFactory(module, configurationProvider);
  }

  /**
   * checkNotNullFromProvides converts a null module result into a NullPointerException.
   */
  public static ServicesPresenter servicesPresenter(
      AppModule instance, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.servicesPresenter(configuration));
  }
}
