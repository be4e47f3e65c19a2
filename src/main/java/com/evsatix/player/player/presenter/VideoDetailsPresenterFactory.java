/*
 * A Dagger factory that creates a new VideoDetailsPresenter on each get(). It passes the
 * VideoPlayModel from modelProvider to the constructor, then runs membersInjector on the instance
 * so that all field injection is done before the presenter is returned. The static create method
 * builds the factory from the two providers.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.VideoPlayModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsPresenterFactory implements Factory<VideoDetailsPresenter> {
  private final MembersInjector<VideoDetailsPresenter> membersInjector;

  private final Provider<VideoPlayModel> modelProvider;

  public VideoDetailsPresenterFactory(
      MembersInjector<VideoDetailsPresenter> membersInjector,
      Provider<VideoPlayModel> modelProvider) {
    // These null checks run only when the JVM has assertions turned on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoDetailsPresenter get() {
    return createInstance();
  }

  public VideoDetailsPresenter createInstance() {
    // A model is requested from the provider on every call, so sharing depends on that provider's
    // scope.
    VideoDetailsPresenter instance = new VideoDetailsPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Creates a factory for {@link VideoDetailsPresenter}. */
  public static Factory<VideoDetailsPresenter> create(
      MembersInjector<VideoDetailsPresenter> membersInjector,
      Provider<VideoPlayModel> modelProvider) {
    return new VideoDetailsPresenterFactory(membersInjector, modelProvider);
  }
}
