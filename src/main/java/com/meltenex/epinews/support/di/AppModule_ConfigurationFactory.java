/*
 * A Dagger factory for AppModule.configuration(). Each get() calls the module again, and the
 * module re-reads the configuration from the Bootstrap application every time.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ConfigurationFactory implements Factory<Configuration> {
  private final AppModule module;

  public AppModule_ConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Configuration get() {
    return configuration(module);
  }

  public static AppModule_ConfigurationFactory create(AppModule module) {
    return new AppModule_ConfigurationFactory(module);
  }

  public static Configuration configuration(AppModule instance) {
    // Throws NullPointerException if Bootstrap returns no configuration.
    return Preconditions.checkNotNullFromProvides(instance.configuration());
  }
}
