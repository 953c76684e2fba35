/*
 * Supplies MovieBillboardService by calling AppModule.movieBillboardService on each get(); it
 * needs no other dependencies.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.moviebillboard.MovieBillboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MovieBillboardServiceFactory
    implements Factory<MovieBillboardService> {
  private final AppModule module;

  public AppModule_MovieBillboardServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MovieBillboardService get() {
    return movieBillboardService(module);
  }

  public static AppModule_MovieBillboardServiceFactory create(AppModule module) {
    return new AppModule_MovieBillboardServiceFactory(module);
  }

  /**
   * Used by get(). A null from the module becomes a NullPointerException here instead of reaching
   * the caller.
   */
  public static MovieBillboardService movieBillboardService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.movieBillboardService());
  }
}
