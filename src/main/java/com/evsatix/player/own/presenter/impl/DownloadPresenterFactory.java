/*
 * Each get calls the constructor with a model from modelProvider and then injects the presenter's
 * members. With the unscoped DownloadModelFactory as provider, every presenter gets its own model,
 * and no presenter is cached.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.own.models.impl.DownloadModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownloadPresenter with a model from the provider, then injects its
 * fields.
 */
public final class DownloadPresenterFactory implements Factory<DownloadPresenter> {
  private final MembersInjector<DownloadPresenter> membersInjector;

  private final Provider<DownloadModel> modelProvider;

  public DownloadPresenterFactory(MembersInjector<DownloadPresenter> membersInjector, Provider<DownloadModel> modelProvider) {
    // These checks are active only under enabled assertions; a null otherwise fails on get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadPresenter get() {
    DownloadPresenter instance = new DownloadPresenter(modelProvider.get());
    // Member injection comes after construction, so injected fields cannot be relied on inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadPresenter> create(MembersInjector<DownloadPresenter> membersInjector, Provider<DownloadModel> modelProvider) {
    return new DownloadPresenterFactory(membersInjector, modelProvider);
  }
}
