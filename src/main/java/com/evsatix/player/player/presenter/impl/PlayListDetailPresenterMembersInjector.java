/*
 * Injects the fields of a PlayListDetailPresenterImpl that was already constructed. The
 * BasePresenter members are filled first by the injector passed in, and then playListModel is set
 * from its provider. The provider is asked again on every injection, so each presenter gets
 * whatever instance the provider returns at that moment.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.player.models.data.DataModule;
import com.evsatix.player.player.models.data.FolderQueryModel;
import com.evsatix.player.player.views.FolderManageView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PlayListDetailPresenterImpl's field-injected play list model; the model passed to the
 * constructor is not set here.
 */
public final class PlayListDetailPresenterMembersInjector implements MembersInjector<PlayListDetailPresenterImpl> {
  private final MembersInjector<BasePresenter<FolderManageView, DataModule>> superMembersInjector;

  private final Provider<FolderQueryModel> playListModelProvider;

  public PlayListDetailPresenterMembersInjector(
      MembersInjector<BasePresenter<FolderManageView, DataModule>> superMembersInjector,
      Provider<FolderQueryModel> playListModelProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument first shows up
    // as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert playListModelProvider != null;
    this.playListModelProvider = playListModelProvider;
  }

  @Override
  public void injectMembers(PlayListDetailPresenterImpl instance) {
    // Failing fast here gives a clear message instead of a NullPointerException from deep inside
    // the super injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go in before the subclass field, so base-class fields are already set when
    // playListModel is assigned.
    superMembersInjector.injectMembers(instance);
    instance.playListModel = playListModelProvider.get();
  }

  public static MembersInjector<PlayListDetailPresenterImpl> create(
      MembersInjector<BasePresenter<FolderManageView, DataModule>> superMembersInjector,
      Provider<FolderQueryModel> playListModelProvider) {
    return new PlayListDetailPresenterMembersInjector(superMembersInjector, playListModelProvider);
  }
}
