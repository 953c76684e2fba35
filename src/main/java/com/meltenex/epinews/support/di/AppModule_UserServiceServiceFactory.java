/*
 * Supplies UserService by calling AppModule.userServiceService on each get(); it has no other
 * dependencies.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserServiceServiceFactory implements Factory<UserService> {
  private final AppModule module;

  public AppModule_UserServiceServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserService get() {
    return userServiceService(module);
  }

  public static AppModule_UserServiceServiceFactory create(AppModule module) {
    return new AppModule_UserServiceServiceFactory(module);
  }

  /**
   * Used by get(). If the module method returns null, a NullPointerException is thrown instead of
   * passing null on.
   */
  public static UserService userServiceService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.userServiceService());
  }
}
