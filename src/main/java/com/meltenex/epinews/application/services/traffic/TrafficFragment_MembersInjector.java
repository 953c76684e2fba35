/*
 * Fills TrafficFragment's presenter field from a provider whenever injectMembers runs.
 */
package com.meltenex.epinews.application.services.traffic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficFragment_MembersInjector implements MembersInjector<TrafficFragment> {
  private final Provider<TrafficFragmentPresenter> presenterProvider;

  public TrafficFragment_MembersInjector(Provider<TrafficFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrafficFragment> create(
      Provider<TrafficFragmentPresenter> presenterProvider) {
    return new TrafficFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrafficFragment instance) {
    // One provider lookup per call; the provider decides whether the presenter is shared or new.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so a presenter can be assigned without going
   * through a provider.
   */
  public static void injectPresenter(TrafficFragment instance, TrafficFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
