/*
 * Builds SettingMainPresenter instances for Dagger. The constructor gets a SettingMainModel from
 * the provider, then the members injector fills the new object. Nothing is cached, so every get
 * returns a new presenter.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.SettingMainModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new SettingMainPresenter with a model from the provider, then
 * injects its fields.
 */
public final class SettingMainPresenterFactory implements Factory<SettingMainPresenter> {
  private final MembersInjector<SettingMainPresenter> membersInjector;

  private final Provider<SettingMainModel> modelProvider;

  public SettingMainPresenterFactory(
      MembersInjector<SettingMainPresenter> membersInjector, Provider<SettingMainModel> modelProvider) {
    // Active only with assertions enabled; otherwise a null argument first fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingMainPresenter get() {
    SettingMainPresenter instance = new SettingMainPresenter(modelProvider.get());
    // Injection must follow construction, since the injector writes into the instance just
    // created.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingMainPresenter> create(
      MembersInjector<SettingMainPresenter> membersInjector, Provider<SettingMainModel> modelProvider) {
    return new SettingMainPresenterFactory(membersInjector, modelProvider);
  }
}
