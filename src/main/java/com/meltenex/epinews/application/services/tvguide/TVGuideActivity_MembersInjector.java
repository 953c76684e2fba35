/*
 * Fills the TV guide screen's injected fields from two providers. injectMembers asks each provider
 * once per call, the presenter first and then the user manager, and passes the values to the
 * static setters. Those setters write the package-private fields directly, which is why those
 * fields in TVGuideActivity cannot be private. create is a plain factory around the constructor.
 */
package com.meltenex.epinews.application.services.tvguide;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVGuideActivity_MembersInjector implements MembersInjector<TVGuideActivity> {
  private final Provider<TVGuidePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public TVGuideActivity_MembersInjector(Provider<TVGuidePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<TVGuideActivity> create(Provider<TVGuidePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new TVGuideActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(TVGuideActivity instance) {
    // A fresh get() on each injection, so whether screens share one instance depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(TVGuideActivity instance, TVGuidePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(TVGuideActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
