/*
 * Fills MovieListActivity's presenter and userManager fields, asking each provider for a value on
 * every injectMembers call.
 */
package com.meltenex.epinews.application.services.moviebillboard.movies;

import com.meltenex.epinews.support.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieListActivity_MembersInjector implements MembersInjector<MovieListActivity> {
  private final Provider<MovieListPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public MovieListActivity_MembersInjector(Provider<MovieListPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MovieListActivity> create(
      Provider<MovieListPresenter> presenterProvider, Provider<UserManager> userManagerProvider) {
    return new MovieListActivity_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(MovieListActivity instance) {
    // The presenter is set before the user manager. Each get() may return a new or a shared
    // instance, as the provider decides.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Static setters write the package-private fields directly, so one field can be assigned without
   * a provider; this works only because the class is in the activity's package.
   */
  public static void injectPresenter(MovieListActivity instance, MovieListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(MovieListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
