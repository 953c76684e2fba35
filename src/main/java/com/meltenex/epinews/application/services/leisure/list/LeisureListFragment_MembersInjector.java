/*
 * Fills a LeisureListFragment's presenter field from a provider. create or the constructor keeps
 * the provider, injectMembers asks it for a presenter on each call, and injectPresenter writes
 * that presenter straight into the fragment's field.
 */
package com.meltenex.epinews.application.services.leisure.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeisureListFragment_MembersInjector
    implements MembersInjector<LeisureListFragment> {
  private final Provider<LeisureListPresenter> presenterProvider;

  public LeisureListFragment_MembersInjector(Provider<LeisureListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeisureListFragment> create(
      Provider<LeisureListPresenter> presenterProvider) {
    return new LeisureListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeisureListFragment instance) {
    // Whether two fragments share one presenter is up to the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LeisureListFragment instance, LeisureListPresenter presenter) {
    instance.presenter = presenter;
  }
}
