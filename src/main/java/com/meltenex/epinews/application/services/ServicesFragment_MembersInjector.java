/*
 * Fills the presenter field of a ServicesFragment from a Provider, so the fragment gets its
 * ServicesPresenter without building one. injectMembers asks the provider for a presenter on each
 * call, and injectPresenter can also be called on its own with a presenter already in hand.
 */
package com.meltenex.epinews.application.services;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesPresenter> presenterProvider;

  public ServicesFragment_MembersInjector(Provider<ServicesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServicesFragment> create(
      Provider<ServicesPresenter> presenterProvider) {
    return new ServicesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ServicesFragment instance, ServicesPresenter presenter) {
    instance.presenter = presenter;
  }
}
