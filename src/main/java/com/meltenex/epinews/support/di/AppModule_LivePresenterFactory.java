/*
 * A Dagger factory for AppModule.livePresenter. It holds only the configuration provider, resolves
 * it on each get(), and returns a new LivePresenter wrapped in the standard null check.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.live.LivePresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LivePresenterFactory implements Factory<LivePresenter> {
  private final AppModule module;

  /**
   * The only dependency; the live presenter is built from configuration alone.
   */
  private final Provider<Configuration> configurationProvider;

  public AppModule_LivePresenterFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LivePresenter get() {
    // Resolves the configuration afresh and passes it straight to the module.
    return livePresenter(module, configurationProvider.get());
  }

  public static AppModule_LivePresenterFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_LivePresenterFactory(module, configurationProvider);
  }

  public static LivePresenter livePresenter(AppModule instance, Configuration configuration) {
    // Turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.livePresenter(configuration));
  }
}
