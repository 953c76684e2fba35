/*
 * Supplies TrafficService by calling AppModule.provideTrafficService on each get(); it needs no
 * other dependencies.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.traffic.TrafficService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrafficServiceFactory implements Factory<TrafficService> {
  private final AppModule module;

  public AppModule_ProvideTrafficServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrafficService get() {
    return provideTrafficService(module);
  }

  public static AppModule_ProvideTrafficServiceFactory create(AppModule module) {
    return new AppModule_ProvideTrafficServiceFactory(module);
  }

  /**
   * Used by get(). If the module returns null, a NullPointerException is thrown instead.
   */
  public static TrafficService provideTrafficService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficService());
  }
}
