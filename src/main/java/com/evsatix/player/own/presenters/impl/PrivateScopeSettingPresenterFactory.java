/*
 * Builds PrivateScopeSettingPresenter instances for Dagger. The constructor gets a
 * PrivateScopeSettingModel from the provider, then the members injector runs on the new object.
 * Each call to get returns a new presenter.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.PrivateScopeSettingModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new PrivateScopeSettingPresenter with a model from the provider, then
 * injects its fields.
 */
public final class PrivateScopeSettingPresenterFactory implements Factory<PrivateScopeSettingPresenter> {
  private final MembersInjector<PrivateScopeSettingPresenter> membersInjector;

  private final Provider<PrivateScopeSettingModel> modelProvider;

  public PrivateScopeSettingPresenterFactory(
      MembersInjector<PrivateScopeSettingPresenter> membersInjector, Provider<PrivateScopeSettingModel> modelProvider) {
    // These asserts are skipped when assertions are disabled, so a null argument is then kept and
    // fails only when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrivateScopeSettingPresenter get() {
    PrivateScopeSettingPresenter instance = new PrivateScopeSettingPresenter(modelProvider.get());
    // Runs after the constructor, because injection writes into an instance that already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PrivateScopeSettingPresenter> create(
      MembersInjector<PrivateScopeSettingPresenter> membersInjector, Provider<PrivateScopeSettingModel> modelProvider) {
    return new PrivateScopeSettingPresenterFactory(membersInjector, modelProvider);
  }
}
