/*
 * Supplies SectionsPresenter. get() resolves a ContentService from its provider and passes it to
 * the static sectionsPresenter helper, which calls AppModule.sectionsPresenter and rejects a null
 * result. The factory keeps only references, so the service is resolved lazily.
 */
package com.meltenex.epinews.support.di;

import com.meltenex.epinews.application.sections.SectionsPresenter;
import com.meltenex.epinews.services.content.ContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SectionsPresenterFactory implements Factory<SectionsPresenter> {
  private final AppModule module;

  private final Provider<ContentService> contentServiceProvider;

  public AppModule_SectionsPresenterFactory(
      AppModule module, Provider<ContentService> contentServiceProvider) {
    this.module = module;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public SectionsPresenter get() {
    // Builds a new presenter on every call. Sharing of the ContentService depends on the
    // provider's scoping.
    return sectionsPresenter(module, contentServiceProvider.get());
  }

  public static AppModule_SectionsPresenterFactory create(
      AppModule module, Provider<ContentService> contentServiceProvider) {
    return new AppModule_SectionsPresenterFactory(module, contentServiceProvider);
  }

  /**
   * Callable without a factory instance. It guarantees a non-null presenter or throws
   * NullPointerException.
   */
  public static SectionsPresenter sectionsPresenter(
      AppModule instance, ContentService contentService) {
    return Preconditions.checkNotNullFromProvides(instance.sectionsPresenter(contentService));
  }
}
