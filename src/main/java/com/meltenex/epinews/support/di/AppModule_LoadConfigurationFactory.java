/*
 * A Dagger factory for AppModule.loadConfiguration(). It takes no providers, because the module
 * builds LoadConfiguration from its own context, and it returns a new instance per get() after the
 * null check.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.main.LoadConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_LoadConfigurationFactory implements Factory<LoadConfiguration> {
  private final AppModule module;

  public AppModule_LoadConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoadConfiguration get() {
    return loadConfiguration(module);
  }

  public static AppModule_LoadConfigurationFactory create(AppModule module) {
    return new AppModule_LoadConfigurationFactory(module);
  }

  public static LoadConfiguration loadConfiguration(AppModule instance) {
    // Throws NullPointerException should the module return null.
    return Preconditions.checkNotNullFromProvides(instance.loadConfiguration());
  }
}
