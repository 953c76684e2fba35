/*
 * Dagger member injector for LeisureListActivity. It keeps a Provider for each of the Activity's
 * two @Inject fields. In injectMembers it takes an instance from each and assigns it through the
 * static setters, which can also be called on their own.
 */
package com.meltenex.epinews.application.services.leisure.list;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureListActivity_MembersInjector
    implements MembersInjector<LeisureListActivity> {
  /**
   * Provider behind the userManager field.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Provider behind the leisureTabFactory field.
   */
  private final Provider<LeisureTabFactory> leisureTabFactoryProvider;

  public LeisureListActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureTabFactory> leisureTabFactoryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.leisureTabFactoryProvider = leisureTabFactoryProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored, not invoked, until injectMembers
   * runs.
   */
  public static MembersInjector<LeisureListActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<LeisureTabFactory> leisureTabFactoryProvider) {
    return new LeisureListActivity_MembersInjector(userManagerProvider, leisureTabFactoryProvider);
  }

  @Override
  public void injectMembers(LeisureListActivity instance) {
    // Each provider is consulted once per injection, the user manager before the tab factory.
    injectUserManager(instance, userManagerProvider.get());
    injectLeisureTabFactory(instance, leisureTabFactoryProvider.get());
  }

  /**
   * Writes the package-private fields directly, so they must not become private.
   */
  public static void injectUserManager(LeisureListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Same direct field write as injectUserManager, for the tab factory field.
   */
  public static void injectLeisureTabFactory(
      LeisureListActivity instance, LeisureTabFactory leisureTabFactory) {
    instance.leisureTabFactory = leisureTabFactory;
  }
}
