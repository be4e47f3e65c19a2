/*
 * Declares what a presenter offers: binding a view, releasing it, and reading, writing or removing
 * int, boolean and string values stored under a preference name and key. Each reader has an
 * OrDefault twin that takes the value to return when the key holds none.
 */
package com.evsatix.player.base.mvp;

import android.support.annotation.NonNull;

import com.evsatix.player.base.view.BaseView;

public interface PresenterContract {
    void attachView(@NonNull BaseView view);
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
    void detachView();
}
