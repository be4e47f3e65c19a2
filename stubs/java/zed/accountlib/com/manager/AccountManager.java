// Stand-in for the account library (zed.accountlib.com): an account manager that is never signed in.
package zed.accountlib.com.manager;

import android.content.Context;

import zed.accountlib.com.listener.LoginListener;
import zed.accountlib.com.listener.LogoutListener;

/**
 * Holds the account state of the app. There is no account service behind it: {@link #isLogin()}
 * is always false, so the listeners are never called.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private Context context;
    private String baseUrl;
    private LoginListener loginListener;
    private LogoutListener logoutListener;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context. The other values (client type, preference file name, app
     * name) are accepted for the caller's sake; this manager keeps no account data to store.
     */
    public synchronized void init(Context context, int clientType, String prefsName, String appName) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized AccountManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized AccountManager setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public synchronized AccountManager setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
        return this;
    }

    /** Never signed in. */
    public boolean isLogin() {
        return false;
    }

    /** Nobody is signed in, so there is nothing to end and no listener is told. */
    public void logout() {
    }
}
