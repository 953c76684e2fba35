/*
 * Dagger members injector for NewsFragment. It writes a NewsPresenter and a UserManager, each
 * taken from its own provider, into the fragment's package-visible fields.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new NewsFragment_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // The presenter is injected first, then the user manager. Both must be set before onCreateView
    // uses them, which is why injection runs at the start of that method.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(NewsFragment instance, NewsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(NewsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
