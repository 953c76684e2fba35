/*
 * Supplies TrafficFragmentPresenter. get() resolves a TrafficService from its provider and hands
 * it to the static trafficPresenter helper. The helper calls AppModule.trafficPresenter and
 * rejects a null result. The service is looked up at get() time, not when the factory is created.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.traffic.TrafficFragmentPresenter;
import com.meltenex.epinews.services.traffic.TrafficService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TrafficPresenterFactory implements Factory<TrafficFragmentPresenter> {
  private final AppModule module;

  private final Provider<TrafficService> trafficServiceProvider;

  public AppModule_TrafficPresenterFactory(
      AppModule module, Provider<TrafficService> trafficServiceProvider) {
    this.module = module;
    this.trafficServiceProvider = trafficServiceProvider;
  }

  @Override
  public TrafficFragmentPresenter get() {
    // Each call builds a new presenter. Whether the TrafficService is shared depends on its
    // provider.
    return trafficPresenter(module, trafficServiceProvider.get());
  }

  public static AppModule_TrafficPresenterFactory create(
      AppModule module, Provider<TrafficService> trafficServiceProvider) {
    return new AppModule_TrafficPresenterFactory(module, trafficServiceProvider);
  }

  /**
   * Returns the module's TrafficFragmentPresenter, or throws NullPointerException if the module
   * returned null.
   */
  public static TrafficFragmentPresenter trafficPresenter(
      AppModule instance, TrafficService trafficService) {
    return Preconditions.checkNotNullFromProvides(instance.trafficPresenter(trafficService));
  }
}
