/*
 * Fills the 3D list fragment's injected fields. The base-class injector runs first, then the
 * search presenter is taken from its provider and stored in the fragment's presenter field. The
 * constructor takes both collaborators, and create is a static shortcut to it.
 */
package com.evsatix.player.player.views.impl.fragment;

import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.player.presenter.TdVideoPresenter;
import com.evsatix.player.player.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TdVideoFragment_MembersInjector implements MembersInjector<TdVideoFragment> {
  private final MembersInjector<BaseFragment<TdVideoPresenter>> membersInjector;

  private final Provider<SearchPresenter> presenterProvider;

  public TdVideoFragment_MembersInjector(
      MembersInjector<BaseFragment<TdVideoPresenter>> membersInjector,
      Provider<SearchPresenter> presenterProvider) {
    // These asserts only check anything when Java assertions are enabled; otherwise a null
    // argument is stored as it is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TdVideoFragment instance) {
    // A null fragment is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the presenter field, matching the order the fragment's inject
    // method relies on.
    membersInjector.injectMembers(instance);
    // Set after base injection; TdVideoFragment.inject copies it into mPresenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TdVideoFragment> create(
      MembersInjector<BaseFragment<TdVideoPresenter>> membersInjector,
      Provider<SearchPresenter> presenterProvider) {
    return new TdVideoFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
