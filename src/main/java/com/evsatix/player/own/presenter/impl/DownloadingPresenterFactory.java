/*
 * get builds the presenter around a model from modelProvider and then injects its members,
 * returning a new instance each time. When the provider is the unscoped DownloadingModelFactory,
 * each presenter also gets its own model.
 */
package com.evsatix.player.own.presenter.impl;

import com.evsatix.player.own.models.impl.DownloadingModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new DownloadingPresenter with a model from the provider, then injects its
 * fields.
 */
public final class DownloadingPresenterFactory implements Factory<DownloadingPresenter> {
  private final MembersInjector<DownloadingPresenter> membersInjector;

  private final Provider<DownloadingModel> modelProvider;

  public DownloadingPresenterFactory(MembersInjector<DownloadingPresenter> membersInjector, Provider<DownloadingModel> modelProvider) {
    // Both asserts take effect only when assertions are enabled; otherwise a null dependency fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadingPresenter get() {
    DownloadingPresenter instance = new DownloadingPresenter(modelProvider.get());
    // Runs after the constructor, so fields set by member injection are still unset inside it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DownloadingPresenter> create(MembersInjector<DownloadingPresenter> membersInjector, Provider<DownloadingModel> modelProvider) {
    return new DownloadingPresenterFactory(membersInjector, modelProvider);
  }
}
