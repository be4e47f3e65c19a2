/*
 * Completes a DownLoadMainPresenter after its constructor has run. The injector for the
 * BasePresenter part goes first, then downloadTaskModel is set from its provider.
 * DownLoadMainPresenterFactory calls injectMembers straight after construction. The static create
 * builds one of these from the same two dependencies the constructor takes.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.own.models.impl.DownloadTaskModel;
import com.evsatix.player.own.views.DownLoadView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DownLoadMainPresenter's field-injected download task model after the BasePresenter members.
 */
public final class DownLoadMainPresenterMembersInjector implements MembersInjector<DownLoadMainPresenter> {
  private final MembersInjector<BasePresenter<DownLoadView, DownloadModel>> superMembersInjector;

  private final Provider<DownloadTaskModel> downloadTaskModelProvider;

  public DownLoadMainPresenterMembersInjector(
      MembersInjector<BasePresenter<DownLoadView, DownloadModel>> superMembersInjector,
      Provider<DownloadTaskModel> downloadTaskModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert downloadTaskModelProvider != null;
    this.downloadTaskModelProvider = downloadTaskModelProvider;
  }

  @Override
  public void injectMembers(DownLoadMainPresenter instance) {
    // A null instance fails here with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members go first, so the subclass field is always the last value written.
    superMembersInjector.injectMembers(instance);
    instance.downloadTaskModel = downloadTaskModelProvider.get();
  }

  public static MembersInjector<DownLoadMainPresenter> create(
      MembersInjector<BasePresenter<DownLoadView, DownloadModel>> superMembersInjector,
      Provider<DownloadTaskModel> downloadTaskModelProvider) {
    return new DownLoadMainPresenterMembersInjector(superMembersInjector, downloadTaskModelProvider);
  }
}
