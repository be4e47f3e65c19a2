/*
 * Assembles PlayFolderPresenter from two Dagger dependencies and uses them in a fixed order on
 * every get: the constructor argument first, then member injection. Nothing is cached, so each get
 * yields its own presenter.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.PlayFolderPresenterModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new PlayFolderPresenter with a model from the provider, then
 * injects its two field models.
 */
public final class PlayFolderPresenterFactory implements Factory<PlayFolderPresenter> {
  private final MembersInjector<PlayFolderPresenter> membersInjector;

  private final Provider<PlayFolderPresenterModel> modelProvider;

  public PlayFolderPresenterFactory(
      MembersInjector<PlayFolderPresenter> membersInjector,
      Provider<PlayFolderPresenterModel> modelProvider) {
    // These asserts guard only when Java assertions are enabled. Otherwise a null dependency is
    // stored and fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayFolderPresenter get() {
    // modelProvider.get runs once per presenter, and whether that model is shared depends on the
    // provider's binding. Construction comes before injection, so the constructor cannot use
    // injected fields.
    PlayFolderPresenter instance = new PlayFolderPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<PlayFolderPresenter> create(
      MembersInjector<PlayFolderPresenter> membersInjector,
      Provider<PlayFolderPresenterModel> modelProvider) {
    return new PlayFolderPresenterFactory(membersInjector, modelProvider);
  }
}
