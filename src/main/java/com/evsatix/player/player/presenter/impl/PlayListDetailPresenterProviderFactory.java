/*
 * Produces PlayListDetailPresenterImpl in two steps: constructor injection with a DataModule, then
 * field injection through the given MembersInjector. The factory keeps no instance, so any scoping
 * has to come from whoever wraps it.
 */
package com.evsatix.player.player.presenter.impl;

import com.evsatix.player.player.models.data.DataModule;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the folder detail presenter: every get builds a new one with the local video
 * model from the provider, then injects its play list model.
 */
public final class PlayListDetailPresenterProviderFactory implements Factory<PlayListDetailPresenterImpl> {
  private final MembersInjector<PlayListDetailPresenterImpl> membersInjector;

  private final Provider<DataModule> modelProvider;

  public PlayListDetailPresenterProviderFactory(
      MembersInjector<PlayListDetailPresenterImpl> membersInjector,
      Provider<DataModule> modelProvider) {
    // These asserts run only when assertions are enabled, so a null provider may get through until
    // get is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlayListDetailPresenterImpl get() {
    // Any field the injector sets is still null inside the constructor, so the constructor must
    // use only its DataModule argument.
    PlayListDetailPresenterImpl instance = new PlayListDetailPresenterImpl(modelProvider.get());
    // Injection has to finish before the instance escapes, or callers could see the field-injected
    // model unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayListDetailPresenterImpl> create(
      MembersInjector<PlayListDetailPresenterImpl> membersInjector,
      Provider<DataModule> modelProvider) {
    return new PlayListDetailPresenterProviderFactory(membersInjector, modelProvider);
  }
}
