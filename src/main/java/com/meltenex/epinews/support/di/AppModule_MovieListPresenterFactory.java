/*
 * Supplies MovieListPresenter. get() fetches a MovieBillboardService from its provider and passes
 * it to the static movieListPresenter helper, which calls AppModule.movieListPresenter and fails
 * on a null result. The constructor and create only store references, so nothing is resolved until
 * get() runs.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.movies.MovieListPresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MovieListPresenterFactory implements Factory<MovieListPresenter> {
  private final AppModule module;

  private final Provider<MovieBillboardService> movieBillboardServiceProvider;

  public AppModule_MovieListPresenterFactory(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    this.module = module;
    this.movieBillboardServiceProvider = movieBillboardServiceProvider;
  }

  /**
   * Asks the provider for a service on every call, so each call yields a freshly built presenter.
   * Whether the service instance is reused depends on the provider's scoping.
   */
  @Override
  public MovieListPresenter get() {
    return movieListPresenter(module, movieBillboardServiceProvider.get());
  }

  public static AppModule_MovieListPresenterFactory create(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    return new AppModule_MovieListPresenterFactory(module, movieBillboardServiceProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers can rely on a non-null
   * presenter.
   */
  public static MovieListPresenter movieListPresenter(
      AppModule instance, MovieBillboardService movieBillboardService) {
    return Preconditions.checkNotNullFromProvides(
        instance.movieListPresenter(movieBillboardService));
  }
}
