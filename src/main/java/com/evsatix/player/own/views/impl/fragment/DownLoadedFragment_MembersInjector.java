/*
 * Dagger member injection for DownLoadedFragment, wrapping an injector of the same fragment type
 * and a DownloadPresenter provider. injectMembers asks the provider on every call and stores the
 * result in the package-visible presenter field, which DownLoadedFragment.inject then copies to
 * mPresenter.
 */
package com.evsatix.player.own.views.impl.fragment;

import com.evsatix.player.own.presenter.impl.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fragment's other members first, then sets presenter from its provider.
 */
public final class DownLoadedFragment_MembersInjector implements MembersInjector<DownLoadedFragment> {
  private final MembersInjector<DownLoadedFragment> membersInjector;

  private final Provider<DownloadPresenter> presenterProvider;

  public DownLoadedFragment_MembersInjector(
      MembersInjector<DownLoadedFragment> membersInjector,
      Provider<DownloadPresenter> presenterProvider) {
    // Assertions only; with them disabled, a null argument is accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DownLoadedFragment instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DownLoadedFragment> create(
      MembersInjector<DownLoadedFragment> membersInjector,
      Provider<DownloadPresenter> presenterProvider) {
    return new DownLoadedFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
