/*
 * Sets the userManager field of a CinemaListActivity from the provider passed at construction.
 * Each injectMembers call reads the provider once and hands the value to the static setter, which
 * can also be used on its own.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaListActivity_MembersInjector implements MembersInjector<CinemaListActivity> {
  private final Provider<UserManager> userManagerProvider;

  public CinemaListActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<CinemaListActivity> create(Provider<UserManager> userManagerProvider) {
    return new CinemaListActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(CinemaListActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(CinemaListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
