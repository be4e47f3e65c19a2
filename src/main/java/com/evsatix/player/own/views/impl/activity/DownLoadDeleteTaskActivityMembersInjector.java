/*
 * Completes a DownLoadDeleteTaskActivity for Dagger. The BaseActivity injector runs first, then
 * the presenter field gets a value from its provider. The activity's initInjector copies that
 * field into mPresenter once injection returns. create builds this injector from the same two
 * dependencies as the constructor.
 */
package com.evsatix.player.own.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.own.presenters.impl.DownLoadDeleteTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a DownLoadDeleteTaskActivity: base-class members first, then presenter from the provider.
 */
public final class DownLoadDeleteTaskActivityMembersInjector implements MembersInjector<DownLoadDeleteTaskActivity> {
  private final MembersInjector<BaseActivity<DownLoadDeleteTaskPresenter>> superMembersInjector;

  private final Provider<DownLoadDeleteTaskPresenter> presenterProvider;

  public DownLoadDeleteTaskActivityMembersInjector(
      MembersInjector<BaseActivity<DownLoadDeleteTaskPresenter>> superMembersInjector,
      Provider<DownLoadDeleteTaskPresenter> presenterProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownLoadDeleteTaskActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownLoadDeleteTaskActivity> create(
      MembersInjector<BaseActivity<DownLoadDeleteTaskPresenter>> superMembersInjector,
      Provider<DownLoadDeleteTaskPresenter> presenterProvider) {
    return new DownLoadDeleteTaskActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
