/*
 * Fills the channel fragment's injected fields. The base-class injector runs first, then the
 * channel presenter is taken from its provider and stored in the fragment's presenter field. The
 * constructor takes both collaborators, and create is a static shortcut to it.
 */
package com.evsatix.player.player.views.impl.fragment;

import com.evsatix.player.base.view.impl.BaseFragment;
import com.evsatix.player.player.presenter.EpisodesPresenter;
import com.evsatix.player.player.presenter.ChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final MembersInjector<BaseFragment<EpisodesPresenter>> membersInjector;

  private final Provider<ChannelPresenter> presenterProvider;

  public VideoFragment_MembersInjector(
      MembersInjector<BaseFragment<EpisodesPresenter>> membersInjector,
      Provider<ChannelPresenter> presenterProvider) {
    // These asserts only check anything when Java assertions are enabled; otherwise a null
    // argument is stored as it is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // A null fragment is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the presenter field, matching the order the fragment's inject
    // method relies on.
    membersInjector.injectMembers(instance);
    // Set after base injection; VideoFragment.inject copies it into mPresenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoFragment> create(
      MembersInjector<BaseFragment<EpisodesPresenter>> membersInjector,
      Provider<ChannelPresenter> presenterProvider) {
    return new VideoFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
