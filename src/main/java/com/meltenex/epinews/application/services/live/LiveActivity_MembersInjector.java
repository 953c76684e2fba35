/*
 * Fills the two injected fields of a LiveActivity, presenter and userManager, from the providers
 * passed at construction. Each injectMembers call takes one value from each provider, presenter
 * first, then user manager. The static inject methods only assign one field each and can also be
 * called alone.
 */
package com.meltenex.epinews.application.services.live;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector implements MembersInjector<LiveActivity> {
  private final Provider<LivePresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public LiveActivity_MembersInjector(Provider<LivePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<LiveActivity> create(Provider<LivePresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new LiveActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(LiveActivity instance) {
    // Both fields are assigned before injectMembers returns, so the activity can use either one
    // right after injection.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(LiveActivity instance, LivePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(LiveActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
