/*
 * Builds PrivateScopePresenter instances for Dagger. The constructor gets a PrivateScopeModel from
 * the provider, then the members injector sets playListModel. Each get returns a fresh presenter.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.own.models.impl.PrivateScopeModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new PrivateScopePresenter with a model from the provider,
 * then injects its fields.
 */
public final class PrivateScopePresenterFactory implements Factory<PrivateScopePresenter> {
  private final MembersInjector<PrivateScopePresenter> membersInjector;

  private final Provider<PrivateScopeModel> modelProvider;

  public PrivateScopePresenterFactory(
      MembersInjector<PrivateScopePresenter> membersInjector, Provider<PrivateScopeModel> modelProvider) {
    // These asserts are skipped when assertions are disabled, and a null argument then only fails
    // at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrivateScopePresenter get() {
    PrivateScopePresenter instance = new PrivateScopePresenter(modelProvider.get());
    // Until this line returns, playListModel on the new presenter is still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PrivateScopePresenter> create(
      MembersInjector<PrivateScopePresenter> membersInjector, Provider<PrivateScopeModel> modelProvider) {
    return new PrivateScopePresenterFactory(membersInjector, modelProvider);
  }
}
