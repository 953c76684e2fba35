/*
 * Fills the presenter field of a SectionsFragment from a Provider, so the fragment gets its
 * SectionsPresenter without building one. injectMembers asks the provider for a presenter on each
 * call, and injectPresenter can also be called on its own with a presenter already in hand.
 */
package com.meltenex.epinews.application.sections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionsFragment_MembersInjector implements MembersInjector<SectionsFragment> {
  private final Provider<SectionsPresenter> presenterProvider;

  public SectionsFragment_MembersInjector(Provider<SectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SectionsFragment> create(
      Provider<SectionsPresenter> presenterProvider) {
    return new SectionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SectionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SectionsFragment instance, SectionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
