package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.VideoPlayModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new VideoDetailsPresenter2 per get(). The model is passed to the constructor, then the
 * members injector runs on the finished instance.
 */
public final class VideoDetailsPresenterFactory2 implements Factory<VideoDetailsPresenter2> {
  private final MembersInjector<VideoDetailsPresenter2> superMembersInjector;

  private final Provider<VideoPlayModel> modelProvider;

  public VideoDetailsPresenterFactory2(
      MembersInjector<VideoDetailsPresenter2> superMembersInjector,
      Provider<VideoPlayModel> modelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoDetailsPresenter2 get() {
    return newInstance();
  }

  /**
   * Injection happens after construction, so injected fields are not yet set while the constructor
   * runs.
   */
  public VideoDetailsPresenter2 newInstance() {
    VideoDetailsPresenter2 instance = new VideoDetailsPresenter2(modelProvider.get());
    superMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<VideoDetailsPresenter2> create(
      MembersInjector<VideoDetailsPresenter2> superMembersInjector,
      Provider<VideoPlayModel> modelProvider) {
    return new VideoDetailsPresenterFactory2(superMembersInjector, modelProvider);
  }
}
