/*
 * A Dagger factory for AppModule.articlePresenter. The three providers are stored in the field
 * order configuration, loginUser, contentService. Each get() resolves them and forwards the values
 * to the module, which builds a new GetNews and ArticlePresenter. The static helper guards against
 * a null result.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticlePresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ArticlePresenterFactory implements Factory<ArticlePresenter> {
  private final AppModule module;

  /**
   * Resolved on every get(); the configuration ends up both in the presenter and in its GetNews
   * use case.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<ContentService> contentServiceProvider;

  public AppModule_ArticlePresenterFactory(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.loginUserProvider = loginUserProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public ArticlePresenter get() {
    // The argument order here differs from the article fragment factory and must keep matching
    // articlePresenter(configuration, loginUser, contentService).
    return articlePresenter(
        module,
        configurationProvider.get(),
        loginUserProvider.get(),
        contentServiceProvider.get());
  }

  public static AppModule_ArticlePresenterFactory create(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<ContentService> contentServiceProvider) {
    return new AppModule_ArticlePresenterFactory(
        module, configurationProvider, loginUserProvider, contentServiceProvider);
  }

  public static ArticlePresenter articlePresenter(
      AppModule instance,
      Configuration configuration,
      LoginUser loginUser,
      ContentService contentService) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.articlePresenter(configuration, loginUser, contentService));
  }
}
