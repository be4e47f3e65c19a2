/*
 * Thin typed wrappers over an app-private SharedPreferences file chosen by name on each call.
 * Every getter returns defValue when the key is absent. Every writer commits with apply(), so
 * values can be read back at once while the disk write happens later. Each call opens the file by
 * name itself, so callers share nothing but the file and key names.
 */
package com.evsatix.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes a value in the SharedPreferences file named file (private to the app), the
 * same files the app opens with getSharedPreferences.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE limits the file to this app (or apps sharing its user id).
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so no result or
        // failure is reported.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        // Reading a key stored as another type throws ClassCastException. For example, a value
        // written through put() as a Long cannot be read back with getInt.
        return prefs(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return prefs(context, file).getLong(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores value by its runtime type (Integer as int, Long as long, Boolean, Float, anything
     * else as its string), so the typed getters read it back; null removes the key.
     */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as text: 2.5 becomes "2.5", which only
            // getString can read back.
            editor.putString(key, value.toString());
        }
        // A single apply() commits whichever branch ran.
        editor.apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }
}
