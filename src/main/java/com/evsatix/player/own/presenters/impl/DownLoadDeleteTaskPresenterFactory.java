/*
 * Each get constructs the presenter with a model from modelProvider and then applies member
 * injection, so field injection comes after construction. No presenter is cached. When the
 * provider is the unscoped DownloadTaskModelFactory, every presenter also gets a separate model.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.DownloadTaskModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownLoadDeleteTaskPresenter with a model from the provider, then injects its
 * fields.
 */
public final class DownLoadDeleteTaskPresenterFactory implements Factory<DownLoadDeleteTaskPresenter> {
  private final MembersInjector<DownLoadDeleteTaskPresenter> membersInjector;

  private final Provider<DownloadTaskModel> modelProvider;

  public DownLoadDeleteTaskPresenterFactory(MembersInjector<DownLoadDeleteTaskPresenter> membersInjector, Provider<DownloadTaskModel> modelProvider) {
    // Checked only when assertions are enabled; otherwise a null fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownLoadDeleteTaskPresenter get() {
    DownLoadDeleteTaskPresenter instance = new DownLoadDeleteTaskPresenter(modelProvider.get());
    // Fields filled here are not yet set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownLoadDeleteTaskPresenter> create(MembersInjector<DownLoadDeleteTaskPresenter> membersInjector, Provider<DownloadTaskModel> modelProvider) {
    return new DownLoadDeleteTaskPresenterFactory(membersInjector, modelProvider);
  }
}
