/*
 * A Dagger factory for AppModule.cinemaListPresenter. It stores the billboard-service and
 * location-manager providers. Each get() resolves both of them and lets the module wrap them in a
 * new GetCinemas and CinemaListPresenter.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.moviebillboard.cinemas.CinemaListPresenter;
import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_CinemaListPresenterFactory implements Factory<CinemaListPresenter> {
  private final AppModule module;

  private final Provider<MovieBillboardService> movieBillboardServiceProvider;

  /**
   * Each get() resolves this again, and the unscoped binding produces a new RealLocationManager
   * every time.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public AppModule_CinemaListPresenterFactory(
      AppModule module,
      Provider<MovieBillboardService> movieBillboardServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.movieBillboardServiceProvider = movieBillboardServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public CinemaListPresenter get() {
    // Billboard service first, then location manager, matching the module method's parameter
    // order.
    return cinemaListPresenter(
        module, movieBillboardServiceProvider.get(), locationManagerProvider.get());
  }

  public static AppModule_CinemaListPresenterFactory create(
      AppModule module,
      Provider<MovieBillboardService> movieBillboardServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new AppModule_CinemaListPresenterFactory(
        module, movieBillboardServiceProvider, locationManagerProvider);
  }

  public static CinemaListPresenter cinemaListPresenter(
      AppModule instance,
      MovieBillboardService movieBillboardService,
      LocationManager locationManager) {
    // A null result from the module fails here with NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(
        instance.cinemaListPresenter(movieBillboardService, locationManager));
  }
}
