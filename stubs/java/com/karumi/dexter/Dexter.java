// Stand-in for the Dexter permissions library (com.karumi.dexter): only the start-up call this app makes.
package com.karumi.dexter;

import android.content.Context;

/** Keeps the application context handed over at start-up; the app makes no other Dexter call. */
public final class Dexter {

    private static Context context;

    private Dexter() {
    }

    public static void initialize(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("context must not be null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
