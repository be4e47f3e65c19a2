/*
 * Dagger member injection for DownloadSettingActivity, made through create from an injector for
 * the BaseActivity<DownloadSettingPresenter> part and a presenter provider. Each injectMembers
 * call asks the provider again, and the result lands in the field that
 * DownloadSettingActivity.initInjector copies into mPresenter.
 */
package com.evsatix.player.own.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.DownloadSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a DownloadSettingActivity: base-class members first, then presenter from the provider.
 */
public final class DownloadSettingActivityMembersInjector implements MembersInjector<DownloadSettingActivity> {
  private final MembersInjector<BaseActivity<DownloadSettingPresenter>> superMembersInjector;

  private final Provider<DownloadSettingPresenter> presenterProvider;

  public DownloadSettingActivityMembersInjector(
      MembersInjector<BaseActivity<DownloadSettingPresenter>> superMembersInjector,
      Provider<DownloadSettingPresenter> presenterProvider) {
    // Assertions are off unless enabled at runtime, so a null argument may pass here and only
    // surface as a NullPointerException on the first injection.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownloadSettingActivity instance) {
    // A null instance is reported with its own message before either collaborator is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownloadSettingActivity> create(
      MembersInjector<BaseActivity<DownloadSettingPresenter>> superMembersInjector,
      Provider<DownloadSettingPresenter> presenterProvider) {
    return new DownloadSettingActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
