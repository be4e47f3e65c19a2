/*
 * Performs field injection for PlayLinkLoadingActivity. The BaseActivity part is injected by the
 * given injector, then a new presenter is pulled from the provider. create and the constructor are
 * interchangeable.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.VideoDetailsContract;
import com.evsatix.player.player.presenter.PlayLinkLoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a PlayLinkLoadingActivity. Base-class members come first, then the presenter field gets a
 * PlayLinkLoadingPresenter from the provider, once per injection.
 */
public final class PlayLinkLoadingActivityMembersInjector implements MembersInjector<PlayLinkLoadingActivity> {

  private final MembersInjector<BaseActivity<VideoDetailsContract>> baseInjector;

  private final Provider<PlayLinkLoadingPresenter> presenterProvider;

  public PlayLinkLoadingActivityMembersInjector(MembersInjector<BaseActivity<VideoDetailsContract>> baseInjector,
                                                Provider<PlayLinkLoadingPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is reported only when
    // injectMembers runs.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlayLinkLoadingActivity activity) {
    // A null activity is refused up front, before any provider is called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so presenter is assigned after any base fields and cannot
    // be overwritten by them.
    baseInjector.injectMembers(activity);
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<PlayLinkLoadingActivity> create(
      MembersInjector<BaseActivity<VideoDetailsContract>> baseInjector,
      Provider<PlayLinkLoadingPresenter> presenterProvider) {
    return new PlayLinkLoadingActivityMembersInjector(baseInjector, presenterProvider);
  }
}
