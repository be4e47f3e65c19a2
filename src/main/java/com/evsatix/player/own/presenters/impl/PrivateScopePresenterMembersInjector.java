/*
 * Completes a PrivateScopePresenter after construction. The BasePresenter injector runs first,
 * then playListModel is taken from its provider. PrivateScopePresenterFactory calls injectMembers
 * right after the constructor, and create builds this injector from the same two dependencies as
 * the constructor.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.PrivateScopeModel;
import com.evsatix.player.player.models.data.FolderQueryModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PrivateScopePresenter's field-injected play list model after the BasePresenter members.
 */
public final class PrivateScopePresenterMembersInjector implements MembersInjector<PrivateScopePresenter> {
  private final MembersInjector<BasePresenter<BaseView, PrivateScopeModel>> superMembersInjector;

  private final Provider<FolderQueryModel> playListModelProvider;

  public PrivateScopePresenterMembersInjector(
      MembersInjector<BasePresenter<BaseView, PrivateScopeModel>> superMembersInjector,
      Provider<FolderQueryModel> playListModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert playListModelProvider != null;
    this.playListModelProvider = playListModelProvider;
  }

  @Override
  public void injectMembers(PrivateScopePresenter instance) {
    // A null instance is rejected with a NullPointerException before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first, and the subclass field is written last.
    superMembersInjector.injectMembers(instance);
    instance.playListModel = playListModelProvider.get();
  }

  public static MembersInjector<PrivateScopePresenter> create(
      MembersInjector<BasePresenter<BaseView, PrivateScopeModel>> superMembersInjector,
      Provider<FolderQueryModel> playListModelProvider) {
    return new PrivateScopePresenterMembersInjector(superMembersInjector, playListModelProvider);
  }
}
