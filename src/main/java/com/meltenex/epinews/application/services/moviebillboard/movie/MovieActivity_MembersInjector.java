/*
 * Sets the userManager and presenter fields of a MovieActivity from the two providers passed at
 * construction. Each injectMembers call takes one value from each provider, user manager first and
 * presenter second, and assigns each through its static setter. Either setter can also be called
 * alone to fill one field.
 */
package com.meltenex.epinews.application.services.moviebillboard.movie;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieActivity_MembersInjector implements MembersInjector<MovieActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<MoviePresenter> presenterProvider;

  public MovieActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<MoviePresenter> presenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieActivity> create(Provider<UserManager> userManagerProvider,
      Provider<MoviePresenter> presenterProvider) {
    return new MovieActivity_MembersInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MovieActivity instance) {
    // onCreate calls the component's inject before it uses either field, so both are set by then.
    injectUserManager(instance, userManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserManager(MovieActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPresenter(MovieActivity instance, MoviePresenter presenter) {
    instance.presenter = presenter;
  }
}
