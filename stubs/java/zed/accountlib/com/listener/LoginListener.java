// Stand-in for the account library (zed.accountlib.com): the outcome of a sign-in attempt.
package zed.accountlib.com.listener;

import zed.accountlib.com.bean.LoginResponseBean;

/** Outcome of a sign-in; the stand-in account manager never signs in. */
public interface LoginListener {

    void onLoginSuccess(LoginResponseBean data);
}
