/*
 * Dagger members injector for PlayerMainActivity, which needs two presenters. injectActivity runs
 * the base-class injector, then sets playTimePresenter from one provider and userPresenter from
 * the other. injectMembers casts its argument to PlayerMainActivity and forwards it, so another
 * type fails with ClassCastException.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.PrivateScopePresenter;
import com.evsatix.player.player.presenter.IPlayTimePresenter;
import com.evsatix.player.player.presenter.PlayTimePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerMainActivityInjector implements MembersInjector {

  /**
   * Injects the BaseActivity members typed on IPlayTimePresenter, while the subclass field takes
   * the concrete PlayTimePresenter.
   */
  private final MembersInjector<BaseActivity<IPlayTimePresenter>> baseInjector;

  private final Provider<PlayTimePresenter> presenterProvider;
  private final Provider<PrivateScopePresenter> userProvider;

  @Override
  public void injectMembers(Object activity) {
    injectActivity((PlayerMainActivity) activity);
  }

  public PlayerMainActivityInjector(MembersInjector<BaseActivity<IPlayTimePresenter>> injector,
                                    Provider<PlayTimePresenter> presenterProvider, Provider<PrivateScopePresenter> userProvider) {
    assert injector != null;
    this.baseInjector = injector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    // All three asserts apply only with assertions enabled.
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public void injectActivity(PlayerMainActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // Base members go in first; each provider is then asked once per injection, the play-time
    // provider before the user provider.
    activity.playTimePresenter = presenterProvider.get();
    activity.userPresenter = userProvider.get();
  }

  public static MembersInjector<PlayerMainActivity> create(MembersInjector<BaseActivity<IPlayTimePresenter>> baseInjector, Provider<PlayTimePresenter> presenterProvider, Provider<PrivateScopePresenter> userPresenterProvider) {
    return new PlayerMainActivityInjector(baseInjector, presenterProvider, userPresenterProvider);
  }

}
