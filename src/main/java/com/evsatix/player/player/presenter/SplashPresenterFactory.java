/*
 * Creates SplashPresenter instances for Dagger: each get takes a SplashScreenModel from the
 * provider, builds the presenter with it, then lets the members injector fill its fields. Nothing
 * is cached, so every get builds a new presenter.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.SplashScreenModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<SplashScreenModel> modelProvider;

  public SplashPresenterFactory(
      MembersInjector<SplashPresenter> membersInjector, Provider<SplashScreenModel> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance();
  }

  /**
   * Construction comes before member injection because the injector writes into an existing
   * object.
   */
  public SplashPresenter newInstance() {
    SplashPresenter instance = new SplashPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashScreenModel> modelProvider) {
    return new SplashPresenterFactory(membersInjector, modelProvider);
  }
}
