package com.meltenex.epinews.application.user.profile;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the profile screen's injected fields from two providers. injectMembers asks each provider
 * once per call, the presenter first and then the user manager, and passes the values to the
 * static setters. Those setters write the package-private fields directly, which is why those
 * fields in ProfileActivity cannot be private. create is a plain factory around the constructor.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A fresh get() on each injection, so whether screens share one instance depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(ProfileActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
