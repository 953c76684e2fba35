/*
 * Supplies ProfilePresenter from a Configuration and a UserService. get() resolves both through
 * their providers and passes them to the static profilePresenter helper, which calls
 * AppModule.profilePresenter. A null result is rejected with an exception. Construction only
 * stores references, so dependency lookup happens at get() time.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.user.profile.ProfilePresenter;
import com.meltenex.epinews.services.user.UserService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<UserService> userServiceProvider;

  public AppModule_ProfilePresenterFactory(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<UserService> userServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each call resolves fresh values from both providers and builds a new presenter. The
    // arguments keep the module method's order: configuration, then user service.
    return profilePresenter(module, configurationProvider.get(), userServiceProvider.get());
  }

  public static AppModule_ProfilePresenterFactory create(
      AppModule module,
      Provider<Configuration> configurationProvider,
      Provider<UserService> userServiceProvider) {
    return new AppModule_ProfilePresenterFactory(module, configurationProvider, userServiceProvider);
  }

  /**
   * checkNotNullFromProvides guarantees a non-null return or throws NullPointerException.
   */
  public static ProfilePresenter profilePresenter(
      AppModule instance, Configuration configuration, UserService userService) {
    return Preconditions.checkNotNullFromProvides(
        instance.profilePresenter(configuration, userService));
  }
}
