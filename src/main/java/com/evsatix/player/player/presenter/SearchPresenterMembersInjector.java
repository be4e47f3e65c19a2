/*
 * Fills SearchPresenter's injectable fields for Dagger. It first runs the injector for
 * BasePresenter<SearchResultView, SearchListModel> on the instance, then sets ownModel from
 * ownModelProvider. SearchPresenterFactory calls injectMembers right after the constructor, so
 * ownModel is in place before the presenter is handed out.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.impl.OwnModel;
import com.evsatix.player.player.models.SearchListModel;
import com.evsatix.player.player.views.SearchResultView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
  private final MembersInjector<BasePresenter<SearchResultView, SearchListModel>> supertypeInjector;

  private final Provider<OwnModel> ownModelProvider;

  public SearchPresenterMembersInjector(
      MembersInjector<BasePresenter<SearchResultView, SearchListModel>> supertypeInjector,
      Provider<OwnModel> ownModelProvider) {
    // These asserts work only with assertions enabled. Without them a null provider fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ownModelProvider != null;
    this.ownModelProvider = ownModelProvider;
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // A null instance fails here with a clear message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A direct assignment works because ownModel is package-visible and this injector is in the
    // same package. A new instance is drawn from the provider on every call.
    instance.ownModel = ownModelProvider.get();
  }

  public static MembersInjector<SearchPresenter> create(
      MembersInjector<BasePresenter<SearchResultView, SearchListModel>> supertypeInjector,
      Provider<OwnModel> ownModelProvider) {
    return new SearchPresenterMembersInjector(supertypeInjector, ownModelProvider);
  }
}
