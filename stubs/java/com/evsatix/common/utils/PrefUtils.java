// Stand-in for the maker's private common library (com.evsatix.common): static helpers over a named SharedPreferences file.
package com.evsatix.common.utils;

import android.content.Context;

/**
 * Same storage as SharedPrefs (file opened with MODE_PRIVATE, values stored by type), so either
 * helper, or the app's own getSharedPreferences calls, can read what the other wrote.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    /** null when missing. */
    public static String getString(Context context, String file, String key) {
        return SharedPrefs.getString(context, file, key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        SharedPrefs.putString(context, file, key, value);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return SharedPrefs.getInt(context, file, key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        SharedPrefs.putInt(context, file, key, value);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        SharedPrefs.putBoolean(context, file, key, value);
    }

    /** Stores by runtime type (Integer as int, Long as long, String as string, ...); null removes. */
    public static void put(Context context, String file, String key, Object value) {
        SharedPrefs.put(context, file, key, value);
    }
}
