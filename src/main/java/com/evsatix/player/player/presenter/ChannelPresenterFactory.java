/*
 * A Dagger factory that builds a new ChannelPresenter on every get(). It constructs the presenter
 * with a VideoTypeModel taken from modelProvider, then runs membersInjector on the instance so
 * that field injection is complete before the presenter is returned. The static create method is
 * the way to obtain the factory.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.VideoTypeModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
  private final MembersInjector<ChannelPresenter> membersInjector;

  private final Provider<VideoTypeModel> modelProvider;

  public ChannelPresenterFactory(
      MembersInjector<ChannelPresenter> membersInjector,
      Provider<VideoTypeModel> modelProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChannelPresenter get() {
    return createInstance();
  }

  public ChannelPresenter createInstance() {
    // The provider is asked again on each call, so whether presenters share a model depends on
    // that provider's scope.
    ChannelPresenter instance = new ChannelPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Creates a factory for {@link ChannelPresenter}. */
  public static Factory<ChannelPresenter> create(
      MembersInjector<ChannelPresenter> membersInjector,
      Provider<VideoTypeModel> modelProvider) {
    return new ChannelPresenterFactory(membersInjector, modelProvider);
  }
}
