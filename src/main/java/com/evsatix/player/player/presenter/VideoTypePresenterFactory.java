/*
 * A Dagger factory that returns a new VideoTypePresenter on each get(). The presenter is built
 * with the VideoTypeModel from modelProvider, and membersInjector then fills its injectable fields
 * before createInstance returns it. The static create method puts both providers into a factory.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.VideoTypeModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoTypePresenterFactory implements Factory<VideoTypePresenter> {
  private final MembersInjector<VideoTypePresenter> membersInjector;

  private final Provider<VideoTypeModel> modelProvider;

  public VideoTypePresenterFactory(
      MembersInjector<VideoTypePresenter> membersInjector,
      Provider<VideoTypeModel> modelProvider) {
    // These asserts check for null only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoTypePresenter get() {
    return createInstance();
  }

  public VideoTypePresenter createInstance() {
    // The model comes from the provider on every call; the factory stores only the provider.
    VideoTypePresenter instance = new VideoTypePresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Creates a factory for {@link VideoTypePresenter}. */
  public static Factory<VideoTypePresenter> create(
      MembersInjector<VideoTypePresenter> membersInjector,
      Provider<VideoTypeModel> modelProvider) {
    return new VideoTypePresenterFactory(membersInjector, modelProvider);
  }
}
