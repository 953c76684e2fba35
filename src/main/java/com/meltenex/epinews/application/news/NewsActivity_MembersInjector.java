/*
 * Dagger members injector for NewsActivity. injectMembers takes a UserManager from its provider on
 * each call and assigns it straight to the activity's package-visible field, so that field has to
 * stay accessible from this package.
 */
package com.meltenex.epinews.application.news;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<UserManager> userManagerProvider;

  public NewsActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<NewsActivity> create(Provider<UserManager> userManagerProvider) {
    return new NewsActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    // A new provider lookup happens per injection, so whether activities share a UserManager is
    // decided by the provider.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(NewsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
