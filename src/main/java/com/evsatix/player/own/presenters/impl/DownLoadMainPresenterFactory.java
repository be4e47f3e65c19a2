/*
 * Builds DownLoadMainPresenter instances for Dagger. The constructor gets a DownloadModel from the
 * provider, then the members injector fills the field-injected task model. Every get returns a new
 * presenter, and create is the static way to build this factory.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.DownloadModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownLoadMainPresenter with a model from the provider, then injects its
 * fields.
 */
public final class DownLoadMainPresenterFactory implements Factory<DownLoadMainPresenter> {
  private final MembersInjector<DownLoadMainPresenter> membersInjector;

  private final Provider<DownloadModel> modelProvider;

  public DownLoadMainPresenterFactory(MembersInjector<DownLoadMainPresenter> membersInjector, Provider<DownloadModel> modelProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownLoadMainPresenter get() {
    DownLoadMainPresenter instance = new DownLoadMainPresenter(modelProvider.get());
    // Must follow the constructor, because the injector writes into an existing instance.
    // downloadTaskModel stays null until this runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownLoadMainPresenter> create(MembersInjector<DownLoadMainPresenter> membersInjector, Provider<DownloadModel> modelProvider) {
    return new DownLoadMainPresenterFactory(membersInjector, modelProvider);
  }
}
