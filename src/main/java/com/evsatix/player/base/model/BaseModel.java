/*
 * Each call names both the preference file and the key, so one model can reach several files. The
 * OrDefault getters take their fallback from the caller, while the plain getters leave the
 * missing-key result to the implementation.
 */
package com.evsatix.player.base.model;

/**
 * Preference access every model offers, addressed by preference file name and key; the presenter
 * preference methods delegate here.
 */
public interface BaseModel {
    void putInt(String perferenceName, String key, int value);

    void putBoolean(String perferenceName, String key, boolean value);

    void putString(String perferenceName, String key, String value);

    int getInt(String perferenceName, String key);

    int getIntOrDefault(String perferenceName, String key, int defValue);

    boolean getBoolean(String perferenceName, String key);

    boolean getBooleanOrDefault(String perferenceName, String key, boolean defValue);

    String getString(String perferenceName, String key);

    String getStringOrDefault(String perferenceName, String key, String defValue);

    void remove(String perferenceName, String key);
}
