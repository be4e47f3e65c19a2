/*
 * Dagger member injector for SearchResultPresenterImpl. It first lets the BasePresenter injector
 * fill inherited members, then assigns each field from its own provider. Each provider's get is
 * called once per injected instance, so whether models are shared with other objects depends only
 * on how those providers are bound. create only wraps the constructor.
 */
package com.evsatix.player.resource.presenter.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.own.models.impl.DownloadModel;
import com.evsatix.player.player.models.SearchModel;
import com.evsatix.player.resource.models.impl.SearchHistoryModel;
import com.evsatix.player.resource.views.SearchResultView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SearchResultPresenterImpl's field-injected models: search, download, then search history.
 */
public final class SearchResultPresenterMembersInjector implements MembersInjector<SearchResultPresenterImpl> {
  private final MembersInjector<BasePresenter<SearchResultView, SearchHistoryModel>> superMembersInjector;

  private final Provider<SearchModel> searchModelProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  private final Provider<SearchHistoryModel> searchHistoryModelProvider;

  public SearchResultPresenterMembersInjector(
      MembersInjector<BasePresenter<SearchResultView, SearchHistoryModel>> superMembersInjector,
      Provider<SearchModel> searchModelProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<SearchHistoryModel> searchHistoryModelProvider) {
    // These null checks apply only when assertions are enabled; otherwise a null provider fails at
    // the first injection.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert searchModelProvider != null;
    this.searchModelProvider = searchModelProvider;
    assert downloadModelProvider != null;
    this.downloadModelProvider = downloadModelProvider;
    assert searchHistoryModelProvider != null;
    this.searchHistoryModelProvider = searchHistoryModelProvider;
  }

  @Override
  public void injectMembers(SearchResultPresenterImpl instance) {
    // Fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, so inherited state is in place before the subclass fields are
    // set.
    superMembersInjector.injectMembers(instance);
    instance.searchModel = searchModelProvider.get();
    instance.downloadModel = downloadModelProvider.get();
    // A get call separate from the one the factory made for the constructor argument.
    instance.searchHistoryModel = searchHistoryModelProvider.get();
  }

  public static MembersInjector<SearchResultPresenterImpl> create(
      MembersInjector<BasePresenter<SearchResultView, SearchHistoryModel>> superMembersInjector,
      Provider<SearchModel> searchModelProvider,
      Provider<DownloadModel> downloadModelProvider,
      Provider<SearchHistoryModel> searchHistoryModelProvider) {
    return new SearchResultPresenterMembersInjector(
        superMembersInjector, searchModelProvider, downloadModelProvider, searchHistoryModelProvider);
  }
}
