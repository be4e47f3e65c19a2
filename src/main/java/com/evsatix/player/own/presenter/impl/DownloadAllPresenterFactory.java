/*
 * Builds the presenter in two steps: first the constructor with a model from modelProvider, then
 * member injection for its @Inject fields. Each get gives a new presenter. With the unscoped
 * DownloadAllModelFactory as provider, each presenter also gets its own model.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.own.models.impl.DownloadAllModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownloadAllPresenter with a model from the provider, then injects its
 * fields.
 */
public final class DownloadAllPresenterFactory implements Factory<DownloadAllPresenter> {
  private final MembersInjector<DownloadAllPresenter> membersInjector;

  private final Provider<DownloadAllModel> modelProvider;

  public DownloadAllPresenterFactory(MembersInjector<DownloadAllPresenter> membersInjector, Provider<DownloadAllModel> modelProvider) {
    // Both checks run only with assertions enabled; otherwise a null dependency fails in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadAllPresenter get() {
    DownloadAllPresenter instance = new DownloadAllPresenter(modelProvider.get());
    // Member injection runs after the constructor, so injected fields are still unset while the
    // constructor runs and must not be used there.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadAllPresenter> create(MembersInjector<DownloadAllPresenter> membersInjector, Provider<DownloadAllModel> modelProvider) {
    return new DownloadAllPresenterFactory(membersInjector, modelProvider);
  }
}
