/*
 * A Dagger factory for AppModule.leisureDetailPresenter. It holds the location-manager and
 * leisure-service providers, resolves both on each get(), and passes them to the module, which
 * builds a new LeisureDetailPresenter around them.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.detail.LeisureDetailPresenter;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureDetailPresenterFactory
    implements Factory<LeisureDetailPresenter> {
  private final AppModule module;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Each resolution calls leisureService on the module, which creates a new ApiLeisureService from
   * the current configuration.
   */
  private final Provider<LeisureService> leisureServiceProvider;

  public AppModule_LeisureDetailPresenterFactory(
      AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.leisureServiceProvider = leisureServiceProvider;
  }

  @Override
  public LeisureDetailPresenter get() {
    // Location manager first, then leisure service, in the order the module method declares.
    return leisureDetailPresenter(
        module, locationManagerProvider.get(), leisureServiceProvider.get());
  }

  public static AppModule_LeisureDetailPresenterFactory create(
      AppModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<LeisureService> leisureServiceProvider) {
    return new AppModule_LeisureDetailPresenterFactory(
        module, locationManagerProvider, leisureServiceProvider);
  }

  public static LeisureDetailPresenter leisureDetailPresenter(
      AppModule instance, LocationManager locationManager, LeisureService leisureService) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.leisureDetailPresenter(locationManager, leisureService));
  }
}
