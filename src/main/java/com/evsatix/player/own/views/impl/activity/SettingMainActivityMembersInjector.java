/*
 * Dagger member injection for SettingMainActivity. The base injector is typed for
 * BaseActivity<SettingPresenter>, while the provider yields SettingMainPresenter, so the presenter
 * field must accept that concrete type. Each injectMembers call asks the provider again.
 */
package com.evsatix.player.own.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenter.SettingPresenter;
import com.evsatix.player.own.presenters.impl.SettingMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a SettingMainActivity: base-class members first, then presenter from the provider.
 */
public final class SettingMainActivityMembersInjector implements MembersInjector<SettingMainActivity> {
  private final MembersInjector<BaseActivity<SettingPresenter>> superMembersInjector;

  private final Provider<SettingMainPresenter> presenterProvider;

  public SettingMainActivityMembersInjector(
      MembersInjector<BaseActivity<SettingPresenter>> superMembersInjector,
      Provider<SettingMainPresenter> presenterProvider) {
    // Assertions run only when enabled, so in a normal build these null checks do nothing.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the same instance, seen as its BaseActivity<SettingPresenter>
    // supertype.
    superMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingMainActivity> create(
      MembersInjector<BaseActivity<SettingPresenter>> superMembersInjector,
      Provider<SettingMainPresenter> presenterProvider) {
    return new SettingMainActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
