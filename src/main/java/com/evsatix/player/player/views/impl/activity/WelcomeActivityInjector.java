/*
 * Dagger members injector for WelcomeActivity. injectMembers casts its argument and forwards it to
 * injectActivity, so a target that is not a WelcomeActivity throws ClassCastException; create
 * merely wraps the constructor.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.WelcomePresenter;
import com.evsatix.player.player.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a WelcomeActivity. Base-class members come first, then presenter gets a SplashPresenter,
 * which initInjector copies into mPresenter.
 */
public final class WelcomeActivityInjector implements MembersInjector {

  /**
   * Typed on WelcomePresenter, the base class's presenter type, while the field below is filled
   * from the SplashPresenter provider.
   */
  private final MembersInjector<BaseActivity<WelcomePresenter>> baseInjector;

  private final Provider<SplashPresenter> presenterProvider;

  @Override
  public void injectMembers(Object activity) {
    injectActivity((WelcomeActivity) activity);
  }

  public WelcomeActivityInjector(MembersInjector<BaseActivity<WelcomePresenter>> injector,
                                 Provider<SplashPresenter> provider) {
    assert injector != null;
    this.baseInjector = injector;
    // Assertions only; with them disabled a null argument is stored and fails at injection.
    assert provider != null;
    this.presenterProvider = provider;
  }

  public void injectActivity(WelcomeActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(activity);
    // Base injection runs first, so the base-class fields are in place when presenter is assigned.
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<WelcomeActivity> create(MembersInjector<BaseActivity<WelcomePresenter>> baseInjector,
                                                        Provider<SplashPresenter> presenterProvider) {
    return new WelcomeActivityInjector(baseInjector, presenterProvider);
  }

}
