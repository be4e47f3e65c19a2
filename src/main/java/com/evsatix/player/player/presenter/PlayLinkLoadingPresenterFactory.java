/*
 * Keeps the model provider and member injector for PlayLinkLoadingPresenter. get simply delegates
 * to newInstance, so both entry points build presenters the same way and neither caches one.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.VideoPlayModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new PlayLinkLoadingPresenter per get(). The model is passed to the constructor, then the
 * members injector runs on the finished instance.
 */
public final class PlayLinkLoadingPresenterFactory implements Factory<PlayLinkLoadingPresenter> {
  private final MembersInjector<PlayLinkLoadingPresenter> superMembersInjector;

  private final Provider<VideoPlayModel> modelProvider;

  public PlayLinkLoadingPresenterFactory(
      MembersInjector<PlayLinkLoadingPresenter> superMembersInjector,
      Provider<VideoPlayModel> modelProvider) {
    // These asserts only guard when assertions are enabled. Otherwise a null dependency is stored
    // and fails on the first newInstance.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayLinkLoadingPresenter get() {
    return newInstance();
  }

  /**
   * Injection happens after construction, so injected fields are not yet set while the constructor
   * runs.
   */
  public PlayLinkLoadingPresenter newInstance() {
    // A model is requested from the provider for every presenter, so sharing depends only on the
    // provider's binding.
    PlayLinkLoadingPresenter instance = new PlayLinkLoadingPresenter(modelProvider.get());
    superMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the constructor with the same two arguments.
   */
  public static Factory<PlayLinkLoadingPresenter> create(
      MembersInjector<PlayLinkLoadingPresenter> superMembersInjector,
      Provider<VideoPlayModel> modelProvider) {
    return new PlayLinkLoadingPresenterFactory(superMembersInjector, modelProvider);
  }
}
