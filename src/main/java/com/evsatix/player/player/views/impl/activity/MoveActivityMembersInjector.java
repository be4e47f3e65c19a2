/*
 * Wires a MoveActivity once it has been created. The base BaseActivity members are injected first,
 * then the presenter field is assigned. The provider is called on every injection, so injecting
 * twice can replace the presenter.
 */
package com.evsatix.player.player.views.impl.activity;

import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.player.presenter.PlayFolderContract;
import com.evsatix.player.player.presenter.PlayFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a MoveActivity: base-class members first, then presenter from the provider, asked once per
 * injection.
 */
public final class MoveActivityMembersInjector implements MembersInjector<MoveActivity> {
  private final MembersInjector<BaseActivity<PlayFolderContract>> baseInjector;

  private final Provider<PlayFolderPresenter> presenterProvider;

  public MoveActivityMembersInjector(MembersInjector<BaseActivity<PlayFolderContract>> baseInjector,
                                     Provider<PlayFolderPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so a null provider otherwise fails on
    // first injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MoveActivity activity) {
    // The activity is checked before either injector runs, so nothing is partly injected.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members go first, so presenter is the last thing set.
    baseInjector.injectMembers(activity);
    activity.presenter = presenterProvider.get();
  }

  public static MembersInjector<MoveActivity> create(MembersInjector<BaseActivity<PlayFolderContract>> baseInjector,
                                                     Provider<PlayFolderPresenter> presenterProvider) {
    return new MoveActivityMembersInjector(baseInjector, presenterProvider);
  }
}
