/*
 * Supplies NewsPresenter, which needs a Configuration and a ContentService. get() resolves both
 * from their providers at call time and passes them to the static newsPresenter helper. The helper
 * forwards them to AppModule.newsPresenter and rejects a null result. create is a static shortcut
 * for the constructor and likewise resolves nothing up front.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.news.NewsPresenter;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NewsPresenterFactory implements Factory<NewsPresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ContentService> contentServiceProvider;

  public AppModule_NewsPresenterFactory(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public NewsPresenter get() {
    // Both providers are queried on each call, Configuration first, in the same order as the
    // module method's parameters.
    return newsPresenter(module, configurationProvider.get(), contentServiceProvider.get());
  }

  public static AppModule_NewsPresenterFactory create(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AppModule_NewsPresenterFactory(
        module, configurationProvider, contentServiceProvider);
  }

  /**
   * Usable directly with already-resolved dependencies. A null from the module becomes a
   * NullPointerException.
   */
  public static NewsPresenter newsPresenter(
      AppModule instance, Configuration configuration, ContentService contentService) {
    return Preconditions.checkNotNullFromProvides(
        instance.newsPresenter(configuration, contentService));
  }
}
