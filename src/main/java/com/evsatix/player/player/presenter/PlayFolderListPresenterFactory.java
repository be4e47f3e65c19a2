/*
 * Builds PlayFolderListPresenter instances for Dagger: each get takes a fresh FolderQueryModel
 * from the provider, passes it to the constructor, then runs the members injector on the new
 * object. Nothing is cached, so every get returns a new presenter.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.FolderQueryModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayFolderListPresenterFactory implements Factory<PlayFolderListPresenter> {
  private final MembersInjector<PlayFolderListPresenter> superMembersInjector;

  private final Provider<FolderQueryModel> modelProvider;

  public PlayFolderListPresenterFactory(
      MembersInjector<PlayFolderListPresenter> superMembersInjector,
      Provider<FolderQueryModel> modelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayFolderListPresenter get() {
    return newInstance();
  }

  /**
   * The constructor has to run first because the members injector fills fields of an object that
   * already exists.
   */
  public PlayFolderListPresenter newInstance() {
    PlayFolderListPresenter instance = new PlayFolderListPresenter(modelProvider.get());
    superMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayFolderListPresenter> create(
      MembersInjector<PlayFolderListPresenter> superMembersInjector,
      Provider<FolderQueryModel> modelProvider) {
    return new PlayFolderListPresenterFactory(superMembersInjector, modelProvider);
  }
}
