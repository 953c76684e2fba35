/*
 * Fills the injected fields of a LeisureDetailActivity, its UserManager and its
 * LeisureDetailPresenter, from two Providers. injectMembers takes a value from each provider on
 * every call, setting the user manager first and then the presenter. The static inject methods
 * write the package-visible fields directly, and they can be called on their own with values
 * already in hand.
 */
package com.meltenex.epinews.application.services.leisure.detail;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureDetailActivity_MembersInjector
    implements MembersInjector<LeisureDetailActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<LeisureDetailPresenter> presenterProvider;

  public LeisureDetailActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureDetailPresenter> presenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeisureDetailActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureDetailPresenter> presenterProvider) {
    return new LeisureDetailActivity_MembersInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeisureDetailActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserManager(LeisureDetailActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPresenter(
      LeisureDetailActivity instance, LeisureDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
