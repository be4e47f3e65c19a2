package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.models.data.DataModule;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the folder detail presenter: every get builds a new one with the local video
 * model from the provider, then injects its play list model.
 */
public final class PlayListDetailPresenterProviderFactory implements Factory<PlayListDetailPresenterFactory> {
  private final MembersInjector<PlayListDetailPresenterFactory> membersInjector;

  private final Provider<DataModule> modelProvider;

  public PlayListDetailPresenterProviderFactory(
      MembersInjector<PlayListDetailPresenterFactory> membersInjector,
      Provider<DataModule> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayListDetailPresenterFactory get() {
    PlayListDetailPresenterFactory instance = new PlayListDetailPresenterFactory(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayListDetailPresenterFactory> create(
      MembersInjector<PlayListDetailPresenterFactory> membersInjector,
      Provider<DataModule> modelProvider) {
    return new PlayListDetailPresenterProviderFactory(membersInjector, modelProvider);
  }
}
