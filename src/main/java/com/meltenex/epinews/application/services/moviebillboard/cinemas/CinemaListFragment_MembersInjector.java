/*
 * Sets the presenter field of a CinemaListFragment from the provider passed at construction. Each
 * injectMembers call takes one value from the provider and assigns it through the static
 * injectPresenter, which callers may also use directly.
 */
package com.meltenex.epinews.application.services.moviebillboard.cinemas;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaListFragment_MembersInjector implements MembersInjector<CinemaListFragment> {
  private final Provider<CinemaListPresenter> presenterProvider;

  public CinemaListFragment_MembersInjector(Provider<CinemaListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CinemaListFragment> create(
      Provider<CinemaListPresenter> presenterProvider) {
    return new CinemaListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CinemaListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CinemaListFragment instance, CinemaListPresenter presenter) {
    instance.presenter = presenter;
  }
}
