/*
 * Dagger member injection for PrivateScopeSettingActivity, built by create from a base-type
 * injector and a presenter provider. The field written here is the one
 * PrivateScopeSettingActivity.initInjector copies into mPresenter, and each call asks the provider
 * again.
 */
package com.evsatix.player.own.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.PrivateScopeSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a PrivateScopeSettingActivity: base-class members first, then presenter from the provider.
 */
public final class PrivateScopeSettingActivityMembersInjector implements MembersInjector<PrivateScopeSettingActivity> {
  private final MembersInjector<BaseActivity<PrivateScopeSettingPresenter>> superMembersInjector;

  private final Provider<PrivateScopeSettingPresenter> presenterProvider;

  public PrivateScopeSettingActivityMembersInjector(
      MembersInjector<BaseActivity<PrivateScopeSettingPresenter>> superMembersInjector,
      Provider<PrivateScopeSettingPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException at presenterProvider.get().
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PrivateScopeSettingActivity instance) {
    // Null is refused before either collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // Whatever the provider returns, whether a new or a shared instance, is stored as it is.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PrivateScopeSettingActivity> create(
      MembersInjector<BaseActivity<PrivateScopeSettingPresenter>> superMembersInjector,
      Provider<PrivateScopeSettingPresenter> presenterProvider) {
    return new PrivateScopeSettingActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
