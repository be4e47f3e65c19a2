// Stand-in for the account library (zed.accountlib.com): told when the signed-in account signs out.
package zed.accountlib.com.listener;

/**
 * Told when a signed-in account signs out. The stand-in never has a signed-in account, so it is
 * never called.
 */
public interface LogoutListener {

    void onLogout();
}
