/*
 * Dagger member injection for DownLoadingFragment. It wraps an injector for the same fragment
 * type, and each injectMembers call asks the DownloadingPresenter provider again. The result goes
 * into the package-visible presenter field that DownLoadingFragment.inject reads.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.player.own.presenter.impl.DownloadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's other members first, then sets presenter from its provider.
 */
public final class DownLoadingFragment_MembersInjector implements MembersInjector<DownLoadingFragment> {
  private final MembersInjector<DownLoadingFragment> membersInjector;

  private final Provider<DownloadingPresenter> presenterProvider;

  public DownLoadingFragment_MembersInjector(
      MembersInjector<DownLoadingFragment> membersInjector,
      Provider<DownloadingPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null is stored and fails on first
    // use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownLoadingFragment instance) {
    // A null fragment throws before any collaborator is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownLoadingFragment> create(
      MembersInjector<DownLoadingFragment> membersInjector,
      Provider<DownloadingPresenter> presenterProvider) {
    return new DownLoadingFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
