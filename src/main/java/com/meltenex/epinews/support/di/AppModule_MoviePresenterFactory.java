/*
 * Supplies MoviePresenter by resolving a MovieBillboardService from its provider on each get() and
 * passing it to AppModule.moviePresenter through the static moviePresenter helper. Building the
 * factory resolves nothing; the service is looked up lazily at get() time.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.movie.MoviePresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MoviePresenterFactory implements Factory<MoviePresenter> {
  private final AppModule module;

  private final Provider<MovieBillboardService> movieBillboardServiceProvider;

  public AppModule_MoviePresenterFactory(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    this.module = module;
    this.movieBillboardServiceProvider = movieBillboardServiceProvider;
  }

  @Override
  public MoviePresenter get() {
    // A new presenter is built on every call. The provider decides whether the service passed in
    // is shared.
    return moviePresenter(module, movieBillboardServiceProvider.get());
  }

  public static AppModule_MoviePresenterFactory create(
      AppModule module, Provider<MovieBillboardService> movieBillboardServiceProvider) {
    return new AppModule_MoviePresenterFactory(module, movieBillboardServiceProvider);
  }

  /**
   * Wraps the module call so that a null return surfaces as a NullPointerException instead of a
   * null presenter.
   */
  public static MoviePresenter moviePresenter(
      AppModule instance, MovieBillboardService movieBillboardService) {
    return Preconditions.checkNotNullFromProvides(instance.moviePresenter(movieBillboardService));
  }
}
