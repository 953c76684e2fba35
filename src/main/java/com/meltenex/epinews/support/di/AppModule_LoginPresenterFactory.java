/*
 * A Dagger factory for AppModule.loginPresenter. It stores providers for UserService and
 * LoginUser, resolves both on each get() in the module method's parameter order, and returns the
 * module's LoginPresenter after the null check.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.user.login.LoginPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LoginPresenterFactory implements Factory<LoginPresenter> {
  private final AppModule module;

  private final Provider<UserService> userServiceProvider;

  /**
   * Each resolution goes through AppModule.loginUser, so every presenter gets a new LoginUser that
   * holds the module's shared user manager.
   */
  private final Provider<LoginUser> loginUserProvider;

  public AppModule_LoginPresenterFactory(
      AppModule module,
      Provider<UserService> userServiceProvider,
      Provider<LoginUser> loginUserProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.loginUserProvider = loginUserProvider;
  }

  @Override
  public LoginPresenter get() {
    return loginPresenter(module, userServiceProvider.get(), loginUserProvider.get());
  }

  public static AppModule_LoginPresenterFactory create(
      AppModule module,
      Provider<UserService> userServiceProvider,
      Provider<LoginUser> loginUserProvider) {
    return new AppModule_LoginPresenterFactory(module, userServiceProvider, loginUserProvider);
  }

  public static LoginPresenter loginPresenter(
      AppModule instance, UserService userService, LoginUser loginUser) {
    // Rejects a null presenter with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loginPresenter(userService, loginUser));
  }
}
