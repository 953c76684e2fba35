/*
 * Supplies MainPresenter instances to the Dagger graph. get() pulls a LeisureService,
 * LoadConfiguration, Configuration and LoginUser from their providers and hands them, with the
 * module, to the static mainPresenter helper. That helper delegates to AppModule.mainPresenter and
 * rejects a null result. create and the constructor only store the module and providers, so no
 * dependency is resolved until get() is called.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.main.LoadConfiguration;
import com.meltenex.epinews.application.main.MainPresenter;
import com.meltenex.epinews.application.user.login.LoginUser;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.support.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * The module whose mainPresenter method does the actual construction; every get() call goes
   * through this same instance.
   */
  private final AppModule module;

  private final Provider<LeisureService> leisureServiceProvider;

  private final Provider<LoadConfiguration> loadConfigurationProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LoginUser> loginUserProvider;

  public AppModule_MainPresenterFactory(
      AppModule module,
      Provider<LeisureService> leisureServiceProvider,
      Provider<LoadConfiguration> loadConfigurationProvider,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider) {
    this.module = module;
    this.leisureServiceProvider = leisureServiceProvider;
    this.loadConfigurationProvider = loadConfigurationProvider;
    this.configurationProvider = configurationProvider;
    this.loginUserProvider = loginUserProvider;
  }

  /**
   * Calls each of the four providers again on every invocation and builds a new presenter each
   * time. Whether those dependencies are shared with other objects depends on how the providers
   * are scoped; this factory caches nothing.
   */
  @Override
  public MainPresenter get() {
    return mainPresenter(
        module,
        leisureServiceProvider.get(),
        loadConfigurationProvider.get(),
        configurationProvider.get(),
        loginUserProvider.get());
  }

  public static AppModule_MainPresenterFactory create(
      AppModule module,
      Provider<LeisureService> leisureServiceProvider,
      Provider<LoadConfiguration> loadConfigurationProvider,
      Provider<Configuration> configurationProvider,
      Provider<LoginUser> loginUserProvider) {
    return new AppModule_MainPresenterFactory(
        module,
        leisureServiceProvider,
        loadConfigurationProvider,
        configurationProvider,
        loginUserProvider);
  }

  /**
   * Static entry point that works without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, so callers never receive a null
   * presenter.
   */
  public static MainPresenter mainPresenter(
      AppModule instance,
      LeisureService leisureService,
      LoadConfiguration loadConfiguration,
      Configuration configuration,
      LoginUser loginUser) {
    return Preconditions.checkNotNullFromProvides(
        instance.mainPresenter(leisureService, loadConfiguration, configuration, loginUser));
  }
}
