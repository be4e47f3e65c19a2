/*
 * Carries a PrivateScopeModel, given at construction, and a FolderQueryModel, set by field
 * injection. It adds no methods, so whatever it does comes from BasePresenter and those two
 * models.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.PrivateScopeModel;
import com.evsatix.player.player.models.data.FolderQueryModel;

import javax.inject.Inject;

/**
 * Presenter of the private folder, held by the player screen as its user presenter.
 * PrivateScopeModel comes through the constructor, the play list model through
 * PrivateScopePresenterMembersInjector afterwards.
 */
public class PrivateScopePresenter extends BasePresenter<BaseView, PrivateScopeModel> {

    @Inject
    FolderQueryModel playListModel;

    @Inject
    public PrivateScopePresenter(PrivateScopeModel model) {
        super(model);
    }
}
