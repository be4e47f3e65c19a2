/*
 * Dagger member injection for DownLoadMainActivity, built through create and holding its two
 * collaborators for its whole life. Every injectMembers call asks the provider again, so whether
 * two activities share one presenter depends on how that provider is bound.
 */
package com.evsatix.player.own.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenter.DownLoadPresenter;
import com.evsatix.player.own.presenters.impl.DownLoadMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a DownLoadMainActivity: base-class members first, then presenter from the provider.
 */
public final class DownLoadMainActivityMembersInjector implements MembersInjector<DownLoadMainActivity> {
  private final MembersInjector<BaseActivity<DownLoadPresenter>> superMembersInjector;

  private final Provider<DownLoadMainPresenter> presenterProvider;

  public DownLoadMainActivityMembersInjector(
      MembersInjector<BaseActivity<DownLoadPresenter>> superMembersInjector,
      Provider<DownLoadMainPresenter> presenterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null collaborator is
    // stored and fails later inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownLoadMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // The activity's presenter field must stay visible to this package for this assignment to
    // compile.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownLoadMainActivity> create(
      MembersInjector<BaseActivity<DownLoadPresenter>> superMembersInjector,
      Provider<DownLoadMainPresenter> presenterProvider) {
    return new DownLoadMainActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
