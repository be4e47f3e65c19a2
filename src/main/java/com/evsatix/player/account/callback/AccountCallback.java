/*
 * Lets one object act as both the login listener and the logout listener of the account library,
 * and sends both events into the single abstract onDone.
 */
package com.evsatix.player.account.callback;

import zed.accountlib.com.bean.LoginResponseBean;
import zed.accountlib.com.listener.LoginListener;
import zed.accountlib.com.listener.LogoutListener;

/**
 * Login and logout listener of the account library in one object. Both events end in onDone;
 * subclasses override the event they want and call super.
 */
public abstract class AccountCallback implements LoginListener, LogoutListener {

    protected abstract void onDone();

    /**
     * The login data is ignored here, so an override that needs it reads data and still calls
     * super to keep onDone running.
     */
    @Override
    public void onLoginSuccess(LoginResponseBean data) {
        onDone();
    }

    @Override
    public void onLogout() {
        onDone();
    }
}
