/*
 * Builds DownloadSettingPresenter instances for Dagger. The constructor gets a
 * DownloadSettingModel from the provider, then the members injector runs on the new object. No
 * instance is reused between calls to get.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.DownloadSettingModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownloadSettingPresenter with a model from the provider, then
 * injects its fields.
 */
public final class DownloadSettingPresenterFactory implements Factory<DownloadSettingPresenter> {
  private final MembersInjector<DownloadSettingPresenter> membersInjector;

  private final Provider<DownloadSettingModel> modelProvider;

  public DownloadSettingPresenterFactory(
      MembersInjector<DownloadSettingPresenter> membersInjector, Provider<DownloadSettingModel> modelProvider) {
    // These asserts run only with assertions enabled, so a null provider or injector otherwise
    // surfaces at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadSettingPresenter get() {
    DownloadSettingPresenter instance = new DownloadSettingPresenter(modelProvider.get());
    // Members are injected only after construction, because the injector needs an existing
    // instance to write into.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadSettingPresenter> create(
      MembersInjector<DownloadSettingPresenter> membersInjector, Provider<DownloadSettingModel> modelProvider) {
    return new DownloadSettingPresenterFactory(membersInjector, modelProvider);
  }
}
