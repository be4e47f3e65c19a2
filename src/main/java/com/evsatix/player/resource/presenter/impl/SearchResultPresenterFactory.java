/*
 * Builds a SearchResultPresenterImpl in two steps. First comes constructor injection, with a
 * SearchHistoryModel from modelProvider that is passed on to BasePresenter as its model. Then
 * member injection fills the remaining fields. Nothing is cached, so each get yields a new
 * presenter.
 */
package com.evsatix.player.resource.presenter.impl;

import com.evsatix.player.resource.models.impl.SearchHistoryModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get builds a new SearchResultPresenterImpl with a history model from the
 * provider, then injects its fields.
 */
public final class SearchResultPresenterFactory implements Factory<SearchResultPresenterImpl> {
  private final MembersInjector<SearchResultPresenterImpl> membersInjector;

  private final Provider<SearchHistoryModel> modelProvider;

  public SearchResultPresenterFactory(
      MembersInjector<SearchResultPresenterImpl> membersInjector,
      Provider<SearchHistoryModel> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    // Both checks run only when assertions are enabled.
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchResultPresenterImpl get() {
    SearchResultPresenterImpl instance = new SearchResultPresenterImpl(modelProvider.get());
    // Runs after the constructor, so the injected fields are still null inside it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchResultPresenterImpl> create(
      MembersInjector<SearchResultPresenterImpl> membersInjector,
      Provider<SearchHistoryModel> modelProvider) {
    return new SearchResultPresenterFactory(membersInjector, modelProvider);
  }
}
