/*
 * Supplies UserManager by calling AppModule.userManager on each get(); it has no other
 * dependencies.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserManagerFactory implements Factory<UserManager> {
  private final AppModule module;

  public AppModule_UserManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserManager get() {
    return userManager(module);
  }

  public static AppModule_UserManagerFactory create(AppModule module) {
    return new AppModule_UserManagerFactory(module);
  }

  /**
   * Used by get(). A null return from the module is turned into a NullPointerException.
   */
  public static UserManager userManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.userManager());
  }
}
