/*
 * Fills ArticleActivity's injected fields. injectMembers takes one ArticlePresenter and one
 * UserManager from their providers and writes them straight into the activity's fields. The static
 * inject methods let a caller set either field on its own. Direct field writes work only because
 * those fields are package-private in the same package.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  private final Provider<ArticlePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public ArticleActivity_MembersInjector(Provider<ArticlePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<ArticlePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new ArticleActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    // Each injection calls get on both providers, so whether the activity receives a shared or a
    // new instance depends on how the providers are bound.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(ArticleActivity instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(ArticleActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
