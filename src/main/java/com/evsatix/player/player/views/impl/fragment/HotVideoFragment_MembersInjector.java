/*
 * Fills a HotVideoFragment's fields in two steps. The injector for its LazyLoadFragment parent
 * runs first, then the fragment's presenter field is set from the presenter provider. create
 * builds an instance from both dependencies. When assertions are enabled, the constructor's
 * assertions reject null dependencies.
 */
package com.evsatix.player.player.views.impl.fragment;

import com.evsatix.player.player.presenter.HotVideoPresenter;
import com.evsatix.player.player.presenter.RecommendedVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotVideoFragment_MembersInjector
    implements MembersInjector<HotVideoFragment> {
  private final MembersInjector<LazyLoadFragment<HotVideoPresenter>> membersInjector;

  private final Provider<RecommendedVideoPresenter> presenterProvider;

  public HotVideoFragment_MembersInjector(
      MembersInjector<LazyLoadFragment<HotVideoPresenter>> membersInjector,
      Provider<RecommendedVideoPresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HotVideoFragment instance) {
    // A null target is rejected with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked anew on each call, so each injected fragment gets whatever get()
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HotVideoFragment> create(
      MembersInjector<LazyLoadFragment<HotVideoPresenter>> membersInjector,
      Provider<RecommendedVideoPresenter> presenterProvider) {
    return new HotVideoFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
