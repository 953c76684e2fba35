/*
 * Supplies ShareSocialNetwork by calling AppModule.shareSocialNetwork on each get(); it needs no
 * injected dependencies.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.socialshare.ShareSocialNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ShareSocialNetworkFactory implements Factory<ShareSocialNetwork> {
  private final AppModule module;

  public AppModule_ShareSocialNetworkFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShareSocialNetwork get() {
    return shareSocialNetwork(module);
  }

  public static AppModule_ShareSocialNetworkFactory create(AppModule module) {
    return new AppModule_ShareSocialNetworkFactory(module);
  }

  /**
   * Used by get(). A null from the module surfaces as a NullPointerException rather than being
   * returned.
   */
  public static ShareSocialNetwork shareSocialNetwork(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.shareSocialNetwork());
  }
}
