/*
 * A Dagger factory that exposes AppModule.articleFragmentPresenter as a Provider. It keeps the
 * module and one provider for each parameter of that method. On every get() it pulls fresh values
 * from those providers and passes them to the module method. The static helper applies the same
 * null check whether it is reached from get() or called directly with values already in hand.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.article.ArticleFragmentPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.content.ContentService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ArticleFragmentPresenterFactory
    implements Factory<ArticleFragmentPresenter> {
  /**
   * The module whose articleFragmentPresenter method does the actual construction.
   */
  private final AppModule module;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LoginUser> loginUserProvider;

  public AppModule_ArticleFragmentPresenterFactory(
      AppModule module,
      Provider<ContentService> contentServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider) {
    this.module = module;
    this.contentServiceProvider = contentServiceProvider;
    this.configurationProvider = configurationProvider;
    this.loginUserProvider = loginUserProvider;
  }

  @Override
  public ArticleFragmentPresenter get() {
    // Resolves all three providers anew on each call. The argument order must match the module
    // method: contentService, configuration, loginUser.
    return articleFragmentPresenter(
        module,
        contentServiceProvider.get(),
        configurationProvider.get(),
        loginUserProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the arguments and calls no provider.
   */
  public static AppModule_ArticleFragmentPresenterFactory create(
      AppModule module,
      Provider<ContentService> contentServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider) {
    return new AppModule_ArticleFragmentPresenterFactory(
        module, contentServiceProvider, configurationProvider, loginUserProvider);
  }

  public static ArticleFragmentPresenter articleFragmentPresenter(
      AppModule instance,
      ContentService contentService,
      Configuration configuration,
      LoginUser loginUser) {
    // Throws NullPointerException if the module method returns null, so a consumer never receives
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.articleFragmentPresenter(contentService, configuration, loginUser));
  }
}
