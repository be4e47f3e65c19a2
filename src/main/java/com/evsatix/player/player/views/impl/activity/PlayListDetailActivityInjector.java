/*
 * Dagger members injector for PlayListDetailActivity, built through create or the constructor.
 * injectMembers casts its argument to PlayListDetailActivity and forwards it to injectActivity, so
 * any other type fails with ClassCastException before injection starts.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.PlayListDetailPresenter;
import com.evsatix.player.player.presenter.impl.PlayListDetailPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a PlayListDetailActivity. Base-class members come first, then the presenter field gets one
 * PlayListDetailPresenterImpl from the provider per injection.
 */
public final class PlayListDetailActivityInjector implements MembersInjector {

  private final MembersInjector<BaseActivity<PlayListDetailPresenter>> baseInjector;

  private final Provider<PlayListDetailPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object activity) {
    injectActivity((PlayListDetailActivity) activity);
  }

  public PlayListDetailActivityInjector(MembersInjector<BaseActivity<PlayListDetailPresenter>> injector,
                                        Provider<PlayListDetailPresenterImpl> provider) {
    // With assertions disabled these checks do nothing, and a null provider surfaces only when
    // injectActivity calls it.
    assert injector != null;
    this.baseInjector = injector;
    assert provider != null;
    this.presenterProvider = provider;
  }

  public void injectActivity(PlayListDetailActivity activity) {
    // A null activity is rejected explicitly, before the base injector sees it.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // One get per call; whether the instance is shared depends on how the provider is bound.
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<PlayListDetailActivity> create(MembersInjector<BaseActivity<PlayListDetailPresenter>> baseInjector,
                                                               Provider<PlayListDetailPresenterImpl> presenterProvider) {
    return new PlayListDetailActivityInjector(baseInjector, presenterProvider);
  }

}
