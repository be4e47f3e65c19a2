/*
 * Builds PlayListPresenterImpl by constructor injection of a FolderQueryModel, then runs field
 * injection on it. Nothing is cached, so every get returns a separate presenter wired with fresh
 * provider results.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.presenter.PlayListPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the play list presenter: every get builds a new one with a model from the
 * provider, then injects its fields.
 */
public final class PlayListPresenterProviderFactory implements Factory<PlayListPresenterImpl> {
  private final MembersInjector<PlayListPresenterImpl> membersInjector;

  private final Provider<FolderQueryModel> modelProvider;

  public PlayListPresenterProviderFactory(
      MembersInjector<PlayListPresenterImpl> membersInjector,
      Provider<FolderQueryModel> modelProvider) {
    // These asserts run only when assertions are enabled, so without them a null provider fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayListPresenterImpl get() {
    // The constructor runs before injectMembers, so injected fields cannot be used from the
    // constructor.
    PlayListPresenterImpl instance = new PlayListPresenterImpl(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The static create gives the same result as the constructor and exists so generated component
   * code can call it in a uniform way.
   */
  public static Factory<PlayListPresenterImpl> create(
      MembersInjector<PlayListPresenterImpl> membersInjector,
      Provider<FolderQueryModel> modelProvider) {
    return new PlayListPresenterProviderFactory(membersInjector, modelProvider);
  }
}
