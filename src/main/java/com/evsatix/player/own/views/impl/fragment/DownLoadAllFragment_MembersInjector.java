/*
 * Dagger member injection for DownLoadAllFragment. The injector it wraps is typed for the fragment
 * itself rather than for a base class, and every injectMembers call asks presenterProvider again.
 * DownLoadAllFragment.inject copies the resulting field into mPresenter.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.player.own.presenter.impl.DownloadAllPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's other members first, then sets presenter from its provider.
 */
public final class DownLoadAllFragment_MembersInjector implements MembersInjector<DownLoadAllFragment> {
  private final MembersInjector<DownLoadAllFragment> membersInjector;

  private final Provider<DownloadAllPresenter> presenterProvider;

  public DownLoadAllFragment_MembersInjector(
      MembersInjector<DownLoadAllFragment> membersInjector,
      Provider<DownloadAllPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null here fails on the first
    // injection.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownLoadAllFragment instance) {
    // A null fragment is refused before the wrapped injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownLoadAllFragment> create(
      MembersInjector<DownLoadAllFragment> membersInjector,
      Provider<DownloadAllPresenter> presenterProvider) {
    return new DownLoadAllFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
