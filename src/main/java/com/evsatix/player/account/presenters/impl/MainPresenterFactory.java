/*
 * Builds MainPresenter instances for the injector: the model comes from a provider, and the
 * members injector then fills the remaining fields.
 */
package com.evsatix.player.account.presenters.impl;

import com.evsatix.player.account.models.impl.MainModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new MainPresenter with a model from the provider, then
 * injects its fields.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<MainModel> modelProvider;

  public MainPresenterFactory(
      MembersInjector<MainPresenter> membersInjector, Provider<MainModel> modelProvider) {
    // These asserts check only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainPresenter get() {
    // The model provider is asked once per get. The constructor must finish before injectMembers
    // runs, which is why commonModel is unset during construction.
    MainPresenter instance = new MainPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<MainModel> modelProvider) {
    return new MainPresenterFactory(membersInjector, modelProvider);
  }
}
