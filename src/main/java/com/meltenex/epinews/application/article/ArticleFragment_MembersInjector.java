/*
 * Fills the four injected fields of ArticleFragment from providers. injectMembers takes one
 * instance from each provider in a fixed order and assigns it through a static helper per field,
 * and those helpers can also be called on their own. The config and configuration fields come from
 * two separate Configuration providers, so whether they hold the same object depends on how those
 * providers are bound.
 */
package com.meltenex.epinews.application.article;

import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;
import com.meltenex.epinews.support.config.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<ArticleFragmentPresenter> presenterProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<ShareSocialNetwork> shareSocialNetworkProvider;

  private final Provider<Configuration> configurationProvider;

  public ArticleFragment_MembersInjector(
      Provider<ArticleFragmentPresenter> presenterProvider,
      Provider<Configuration> configProvider,
      Provider<ShareSocialNetwork> shareSocialNetworkProvider,
      Provider<Configuration> configurationProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.shareSocialNetworkProvider = shareSocialNetworkProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ArticleFragment> create(
      Provider<ArticleFragmentPresenter> presenterProvider,
      Provider<Configuration> configProvider,
      Provider<ShareSocialNetwork> shareSocialNetworkProvider,
      Provider<Configuration> configurationProvider) {
    return new ArticleFragment_MembersInjector(
        presenterProvider, configProvider, shareSocialNetworkProvider, configurationProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // Every call asks each provider for an instance, so whether each fragment gets a new presenter
    // depends on the scope behind presenterProvider.
    injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectShareSocialNetwork(instance, shareSocialNetworkProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  /**
   * Assigns the field directly, so ArticleFragment has to keep these fields non-private and
   * visible within the same package.
   */
  public static void injectPresenter(ArticleFragment instance, ArticleFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(ArticleFragment instance, Configuration config) {
    instance.config = config;
  }

  public static void injectShareSocialNetwork(
      ArticleFragment instance, ShareSocialNetwork shareSocialNetwork) {
    instance.shareSocialNetwork = shareSocialNetwork;
  }

  public static void injectConfiguration(ArticleFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
