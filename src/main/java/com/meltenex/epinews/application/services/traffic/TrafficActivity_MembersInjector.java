/*
 * Fills TrafficActivity's userManager field from a provider when injectMembers is called.
 */
package com.meltenex.epinews.application.services.traffic;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficActivity_MembersInjector implements MembersInjector<TrafficActivity> {
  private final Provider<UserManager> userManagerProvider;

  public TrafficActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<TrafficActivity> create(Provider<UserManager> userManagerProvider) {
    return new TrafficActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(TrafficActivity instance) {
    // Asks the provider once per call; the provider decides whether the instance is new or shared.
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so it can be set without a provider; this needs the
   * shared package.
   */
  public static void injectUserManager(TrafficActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
