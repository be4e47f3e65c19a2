/*
 * Checks whether a secret is set, compares a typed secret against it and stores a new one. Every
 * call goes to the PlayerApplication singleton, so every screen sees the same value.
 */
package com.evsatix.player.own.presenters.impl;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.base.mvp.presenter.BasePresenter;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.impl.PrivateScopeSettingModel;

import javax.inject.Inject;

/**
 * Presenter of the private folder settings: the secret that moving a video into the private
 * folder needs (kept by PlayerApplication, encrypted in the "config" preferences).
 */
public class PrivateScopeSettingPresenter extends BasePresenter<BaseView, PrivateScopeSettingModel> {

    @Inject
    public PrivateScopeSettingPresenter(PrivateScopeSettingModel model) {
        super(model);
    }

    public boolean hasSecret() {
        String secret = PlayerApplication.getInstance().getSecret();
        // Null and empty both count as having no secret.
        return secret != null && secret.length() > 0;
    }

    public boolean checkSecret(String secret) {
        // The argument must not be null, because equals is called on it. A null stored secret
        // simply gives false.
        return secret.equals(PlayerApplication.getInstance().getSecret());
    }

    public void saveSecret(String secret) {
        PlayerApplication.getInstance().setSecret(secret);
    }
}
