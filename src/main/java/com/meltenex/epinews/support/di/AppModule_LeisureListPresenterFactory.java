/*
 * A Dagger factory for AppModule.leisureListPresenter, with the same shape as the detail factory.
 * On each get() it resolves a location manager and a leisure service and hands them to the module,
 * which returns a new LeisureListPresenter.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.list.LeisureListPresenter;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureListPresenterFactory
    implements Factory<LeisureListPresenter> {
  private final AppModule module;

  /**
   * Each get() resolves this again, so every list presenter receives its own RealLocationManager.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LeisureService> leisureServiceProvider;

  public AppModule_LeisureListPresenterFactory(
      AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.leisureServiceProvider = leisureServiceProvider;
  }

  @Override
  public LeisureListPresenter get() {
    // The argument order must match leisureListPresenter(locationManager, leisureService).
    return leisureListPresenter(
        module, locationManagerProvider.get(), leisureServiceProvider.get());
  }

  public static AppModule_LeisureListPresenterFactory create(
      AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    return new AppModule_LeisureListPresenterFactory(
        module, locationManagerProvider, leisureServiceProvider);
  }

  public static LeisureListPresenter leisureListPresenter(
      AppModule instance, LocationManager locationManager, LeisureService leisureService) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.leisureListPresenter(locationManager, leisureService));
  }
}
