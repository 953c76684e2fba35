/*
 * Sets MainActivity's injected fields from three providers. injectMembers takes one value from
 * each provider per call, in the order presenter, user manager, configuration. It writes each
 * value through a static setter that assigns the package-visible field directly, so each setter
 * can also fill a single field by itself.
 */
package com.meltenex.epinews.application.main;

import com.meltenex.epinews.support.config.Configuration;
import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Configuration> configProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider, Provider<Configuration> configProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider, Provider<Configuration> configProvider) {
    return new MainActivity_MembersInjector(presenterProvider, userManagerProvider, configProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks every provider again, so whether the activity gets a shared or a fresh
    // instance depends on each provider.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectConfig(MainActivity instance, Configuration config) {
    instance.config = config;
  }
}
