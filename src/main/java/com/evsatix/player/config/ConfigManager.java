/*
 * Lazy singleton over one private preferences file that keeps only the application context.
 */
package com.evsatix.player.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store for the data the app keeps between runs: server answers cached as JSON text
 * (channels, first pages of lists, splash screen) and lists such as the host blacklist. Kept in
 * its own preferences file, apart from the settings.
 */
public class ConfigManager {
    private static final String FILE_NAME = "config_manager";
    private static ConfigManager instance;

    private final SharedPreferences preferences;

    private ConfigManager(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads asking at once still create only one instance. The context
     * argument is ignored after the first call.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored value, or null when there is none.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background. The new value can be read at once in this
        // process, but it can be lost if the process dies before the write.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
