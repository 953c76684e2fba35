/*
 * A Dagger factory for AppModule.contentService(). It needs no other providers, and each get()
 * yields a new ApiContentService, null-checked by the static helper.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.services.content.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ContentServiceFactory implements Factory<ContentService> {
  private final AppModule module;

  public AppModule_ContentServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentService get() {
    return contentService(module);
  }

  public static AppModule_ContentServiceFactory create(AppModule module) {
    return new AppModule_ContentServiceFactory(module);
  }

  public static ContentService contentService(AppModule instance) {
    // Fails with NullPointerException should the module return null.
    return Preconditions.checkNotNullFromProvides(instance.contentService());
  }
}
