/*
 * Implements dagger's MembersInjector for MainActivity, holding the base-class injector and a
 * presenter provider that are passed in at construction. injectMembers runs the base-class
 * injection first and then sets the presenter field from the provider. create is a static
 * shorthand for the constructor.
 */
package com.evsatix.player;

import com.evsatix.player.account.presenters.impl.MainPresenter;
import com.evsatix.player.base.view.impl.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a MainActivity: base-class members first, then presenter gets a MainPresenter, which
 * initInjector copies into mPresenter.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity<MainPresenter>> supertypeInjector;

  private final Provider<MainPresenter> presenterProvider;

  public MainActivityMembersInjector(
      MembersInjector<BaseActivity<MainPresenter>> supertypeInjector,
      Provider<MainPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is refused with a NullPointerException before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so each activity gets whatever the
    // provider's binding returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity<MainPresenter>> supertypeInjector,
      Provider<MainPresenter> presenterProvider) {
    return new MainActivityMembersInjector(supertypeInjector, presenterProvider);
  }
}
