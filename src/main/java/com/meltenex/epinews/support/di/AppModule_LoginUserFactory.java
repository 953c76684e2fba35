/*
 * A Dagger factory for AppModule.loginUser. Only the UserService provider is stored, because the
 * module supplies the user manager and configuration itself. Each get() yields a new LoginUser.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LoginUserFactory implements Factory<LoginUser> {
  private final AppModule module;

  private final Provider<UserService> userServiceProvider;

  public AppModule_LoginUserFactory(
      AppModule module, Provider<UserService> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginUser get() {
    // Resolving the provider gives a new ApiUserService each time, so LoginUser instances do not
    // share a service object.
    return loginUser(module, userServiceProvider.get());
  }

  public static AppModule_LoginUserFactory create(
      AppModule module, Provider<UserService> userServiceProvider) {
    return new AppModule_LoginUserFactory(module, userServiceProvider);
  }

  public static LoginUser loginUser(AppModule instance, UserService userService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.loginUser(userService));
  }
}
