/*
 * Dagger member injector for SearchResultActivity. It runs the BaseActivity injector for inherited
 * members and then sets the activity's presenter field. The field's type comes from the
 * SearchResultPresenter interface, but the provider supplies the concrete
 * SearchResultPresenterImpl, which its factory constructs and injects.
 */
package com.evsatix.player.resource.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.resource.presenter.SearchResultPresenter;
import com.evsatix.player.resource.presenter.impl.SearchResultPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a SearchResultActivity. Base-class members come first, then the presenter field gets a
 * new SearchResultPresenterImpl from the provider, once per injection.
 */
public final class SearchResultActivityMembersInjector implements MembersInjector<SearchResultActivity> {

  private final MembersInjector<BaseActivity<SearchResultPresenter>> baseInjector;

  private final Provider<SearchResultPresenterImpl> presenterProvider;

  public SearchResultActivityMembersInjector(MembersInjector<BaseActivity<SearchResultPresenter>> baseInjector,
                                             Provider<SearchResultPresenterImpl> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchResultActivity activity) {
    // Fails before either injector or provider runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // Assigned after base injection, so members set there are already in place.
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchResultActivity> create(MembersInjector<BaseActivity<SearchResultPresenter>> baseInjector,
                                                             Provider<SearchResultPresenterImpl> presenterProvider) {
    return new SearchResultActivityMembersInjector(baseInjector, presenterProvider);
  }
}
