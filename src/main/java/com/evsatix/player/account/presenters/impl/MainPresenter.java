/*
 * Presenter of the main screen: its MainModel goes to the BasePresenter constructor, and it
 * receives its CommonModel later through field injection.
 */
package com.evsatix.player.account.presenters.impl;

import com.evsatix.player.account.models.impl.MainModel;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.CommonModel;

import javax.inject.Inject;

/**
 * Presenter of the main screen. MainModel comes through the constructor, CommonModel through
 * MainPresenterMembersInjector afterwards.
 */
public class MainPresenter extends BasePresenter<BaseView, MainModel> {

    /**
     * Still null while the constructor runs, so constructor code cannot use it.
     */
    @Inject
    CommonModel commonModel;

    @Inject
    public MainPresenter(MainModel model) {
        super(model);
    }
}
