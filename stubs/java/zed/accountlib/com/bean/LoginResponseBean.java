// Stand-in for the account library (zed.accountlib.com): the result of a successful sign-in; the stand-in never signs anyone in.
package zed.accountlib.com.bean;

/**
 * Data of a successful sign-in, handed to {@code LoginListener.onLoginSuccess}. The stand-in
 * account manager never signs in, so it never creates one.
 */
public class LoginResponseBean {

    public LoginResponseBean() {
    }
}
