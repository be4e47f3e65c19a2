/*
 * Dagger members injector for PlayListActivity. injectActivity runs the base-class injector first
 * and then sets playListPresenter from the provider. injectMembers casts any target to
 * PlayListActivity and forwards it, so another type fails with ClassCastException; create only
 * wraps the constructor.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.PlayListPresenter;
import com.evsatix.player.player.presenter.PlayListPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayListActivityInjector implements MembersInjector {

  private final MembersInjector<BaseActivity<PlayListPresenter>> baseInjector;

  private final Provider<PlayListPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(Object target) {
    injectActivity((PlayListActivity) target);
  }

  public PlayListActivityInjector(MembersInjector<BaseActivity<PlayListPresenter>> injector, Provider<PlayListPresenterImpl> provider) {
    // These asserts check the arguments only when the JVM runs with assertions enabled.
    assert injector != null;
    this.baseInjector = injector;
    assert provider != null;
    this.presenterProvider = provider;
  }

  public void injectActivity(PlayListActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // get is called on every injection, so whether activities share a presenter depends on how the
    // provider is bound.
    activity.playListPresenter = presenterProvider.get();
  }

  public static MembersInjector<PlayListActivity> create(MembersInjector<BaseActivity<PlayListPresenter>> baseInjector,
                                                         Provider<PlayListPresenterImpl> presenterProvider) {
    return new PlayListActivityInjector(baseInjector, presenterProvider);
  }

}
