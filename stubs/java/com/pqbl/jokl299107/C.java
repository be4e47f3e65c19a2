// Stand-in for the push-notification SDK (com.pqbl.jokl299107.C, name as the app calls it): accepts its settings and does nothing.
package com.pqbl.jokl299107;

/**
 * Push set-up calls made once at start-up: {@code a(key)}, {@code a(id)}, {@code c(flag)},
 * {@code b(value)}. All are accepted and ignored; no push service is started and nothing is sent.
 */
public class C {

    private C() {
    }

    /** The push key. */
    public static void a(String key) {
    }

    /** The push id. */
    public static void a(int id) {
    }

    /** A push setting flag (the app passes false). */
    public static void c(boolean flag) {
    }

    /** A push setting value (the app passes 0). */
    public static void b(int value) {
    }
}
