package com.evsatix.player.player.views.impl.fragment;

import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.player.presenter.PlayListPresenter;
import com.evsatix.player.player.presenter.PlayListPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Runs the inherited BaseFragment injector first, then sets presenterFactory from the provider.
 */
public final class PlayListFragment_MembersInjector
    implements MembersInjector<PlayListFragment> {
  private final MembersInjector<BaseFragment<PlayListPresenter>> membersInjector;

  private final Provider<PlayListPresenterFactory> adapterProvider;

  public PlayListFragment_MembersInjector(
      MembersInjector<BaseFragment<PlayListPresenter>> membersInjector,
      Provider<PlayListPresenterFactory> adapterProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument fails at the first
    // injectMembers call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(PlayListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // get() is called on every injection, so the provider decides whether the factory is shared.
    instance.presenterFactory = adapterProvider.get();
  }

  public static MembersInjector<PlayListFragment> create(
      MembersInjector<BaseFragment<PlayListPresenter>> membersInjector,
      Provider<PlayListPresenterFactory> adapterProvider) {
    return new PlayListFragment_MembersInjector(membersInjector, adapterProvider);
  }
}
