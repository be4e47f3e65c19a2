// Stand-in for the Umeng analytics SDK's agent class (com.umeng.a.C, name as the app calls it): page and setting calls that record nothing.
package com.umeng.a;

/**
 * The app calls {@code a(page)} when a screen is shown, {@code b(page)} when it is left, and
 * {@code d(flag)} once at start-up with a setting flag. All are accepted and ignored; nothing is
 * recorded or sent.
 */
public class C {

    private C() {
    }

    /** A page is shown. */
    public static void a(String pageName) {
    }

    /** A page is left. */
    public static void b(String pageName) {
    }

    /** Start-up setting flag (the app passes false). */
    public static void d(boolean flag) {
    }
}
