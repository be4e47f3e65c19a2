/*
 * A Dagger factory that makes a new SearchPresenter on each get(). The constructor receives the
 * SearchVideoModel from modelProvider, and membersInjector then sets fields such as ownModel
 * before the instance is returned. The static create method wraps both providers in a factory.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.player.models.data.SearchVideoModel;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchVideoModel> modelProvider;

  public SearchPresenterFactory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchVideoModel> modelProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchPresenter get() {
    return createInstance();
  }

  public SearchPresenter createInstance() {
    // Because ownModel is set only in the next line, it is still null while the constructor runs.
    SearchPresenter instance = new SearchPresenter(modelProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /** Creates a factory for {@link SearchPresenter}. */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchVideoModel> modelProvider) {
    return new SearchPresenterFactory(membersInjector, modelProvider);
  }
}
