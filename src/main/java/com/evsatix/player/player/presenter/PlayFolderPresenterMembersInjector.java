/*
 * Fills the two field-injected dependencies of PlayFolderPresenter after its constructor has run.
 * injectMembers forwards to injectFields, which first lets the BasePresenter injector fill
 * inherited members and then assigns playFolderModel and folderMoveModel from their providers.
 * Every call asks each provider again, so whether the same objects come back is decided by the
 * providers.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.player.models.PlayFolderModel;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.views.PlayFolderView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayFolderPresenterMembersInjector
    implements MembersInjector<PlayFolderPresenter> {
  private final MembersInjector<BasePresenter<PlayFolderView, PlayFolderModel>>
      superMembersInjector;

  private final Provider<FolderQueryModel> playFolderModelProvider;

  private final Provider<DataModule> folderMoveModelProvider;

  @Override
  public void injectMembers(PlayFolderPresenter instance) {
    injectFields(instance);
  }

  /**
   * The asserts check for null only when Java assertions are enabled; otherwise a null provider
   * shows up later as a NullPointerException in injectFields.
   */
  public PlayFolderPresenterMembersInjector(
      MembersInjector<BasePresenter<PlayFolderView, PlayFolderModel>> superMembersInjector,
      Provider<FolderQueryModel> playFolderModelProvider,
      Provider<DataModule> folderMoveModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert playFolderModelProvider != null;
    this.playFolderModelProvider = playFolderModelProvider;
    assert folderMoveModelProvider != null;
    this.folderMoveModelProvider = folderMoveModelProvider;
  }

  /**
   * A null instance is rejected before any provider is called. Superclass members are filled
   * before the subclass fields.
   */
  public void injectFields(PlayFolderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    instance.playFolderModel = playFolderModelProvider.get();
    instance.folderMoveModel = folderMoveModelProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<PlayFolderPresenter> create(
      MembersInjector<BasePresenter<PlayFolderView, PlayFolderModel>> superMembersInjector,
      Provider<FolderQueryModel> playFolderModelProvider,
      Provider<DataModule> folderMoveModelProvider) {
    return new PlayFolderPresenterMembersInjector(
        superMembersInjector, playFolderModelProvider, folderMoveModelProvider);
  }
}
