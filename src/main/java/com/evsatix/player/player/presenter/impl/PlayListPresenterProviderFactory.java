package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.presenter.PlayListPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the play list presenter: every get builds a new one with a model from the
 * provider, then injects its fields.
 */
public final class PlayListPresenterProviderFactory implements Factory<PlayListPresenterFactory> {
  private final MembersInjector<PlayListPresenterFactory> membersInjector;

  private final Provider<FolderQueryModel> modelProvider;

  public PlayListPresenterProviderFactory(
      MembersInjector<PlayListPresenterFactory> membersInjector,
      Provider<FolderQueryModel> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayListPresenterFactory get() {
    PlayListPresenterFactory instance = new PlayListPresenterFactory(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayListPresenterFactory> create(
      MembersInjector<PlayListPresenterFactory> membersInjector,
      Provider<FolderQueryModel> modelProvider) {
    return new PlayListPresenterProviderFactory(membersInjector, modelProvider);
  }
}
