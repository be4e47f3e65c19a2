/*
 * Completes a MainPresenter after construction: the BasePresenter injector runs first, and then
 * commonModel is set from its provider. Both come in through the constructor, and create is a
 * static shorthand for it.
 */
package com.evsatix.player.account.presenters.impl;

import com.evsatix.player.account.models.impl.MainModel;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.CommonModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainPresenter's field-injected CommonModel after the BasePresenter members.
 */
public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final MembersInjector<BasePresenter<BaseView, MainModel>> superMembersInjector;

  private final Provider<CommonModel> commonModelProvider;

  public MainPresenterMembersInjector(
      MembersInjector<BasePresenter<BaseView, MainModel>> superMembersInjector,
      Provider<CommonModel> commonModelProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert commonModelProvider != null;
    this.commonModelProvider = commonModelProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Null is refused with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass goes first, so the base-class fields are set before the subclass field,
    // following the class hierarchy.
    superMembersInjector.injectMembers(instance);
    // Each call asks the provider again, so every presenter gets whatever the provider returns,
    // either shared or new.
    instance.commonModel = commonModelProvider.get();
  }

  public static MembersInjector<MainPresenter> create(
      MembersInjector<BasePresenter<BaseView, MainModel>> superMembersInjector,
      Provider<CommonModel> commonModelProvider) {
    return new MainPresenterMembersInjector(superMembersInjector, commonModelProvider);
  }
}
