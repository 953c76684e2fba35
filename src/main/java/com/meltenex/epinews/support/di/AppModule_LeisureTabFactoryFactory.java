/*
 * A Dagger factory for AppModule.leisureTabFactory; the doubled name is the binding type
 * LeisureTabFactory plus the Factory suffix. Each get() resolves the configuration and asks the
 * module for a new LeisureTabFactory built on it and the module context.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.services.leisure.list.LeisureTabFactory;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LeisureTabFactoryFactory implements Factory<LeisureTabFactory> {
  private final AppModule module;

  private final Provider<Configuration> configurationProvider;

  public AppModule_LeisureTabFactoryFactory(
      AppModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LeisureTabFactory get() {
    // Resolves the configuration provider on every call, so each tab factory sees the
    // configuration current at that moment.
    return leisureTabFactory(module, configurationProvider.get());
  }

  public static AppModule_LeisureTabFactoryFactory create(
      AppModule module, Provider<Configuration> configurationProvider) {
    return new AppModule_LeisureTabFactoryFactory(module, configurationProvider);
  }

  public static LeisureTabFactory leisureTabFactory(AppModule instance, Configuration configuration) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.leisureTabFactory(configuration));
  }
}
