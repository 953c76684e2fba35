/*
 * Supplies TVGuidePresenter. get() resolves a Configuration from its provider and passes it to
 * AppModule.tvGuidePresenter via the static tvGuidePresenter helper, which rejects a null result.
 * Construction stores references only.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.tvguide.TVGuidePresenter;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TvGuidePresenterFactory implements Factory<TVGuidePresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  public AppModule_TvGuidePresenterFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TVGuidePresenter get() {
    // The Configuration is fetched anew on each call, and each call yields a new presenter.
    return tvGuidePresenter(module, configurationProvider.get());
  }

  public static AppModule_TvGuidePresenterFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_TvGuidePresenterFactory(module, configurationProvider);
  }

  /**
   * checkNotNullFromProvides guarantees a non-null result or throws NullPointerException.
   */
  public static TVGuidePresenter tvGuidePresenter(
      AppModule instance, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.tvGuidePresenter(configuration));
  }
}
