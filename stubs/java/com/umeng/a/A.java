// Stand-in for the Umeng analytics SDK's configuration class (com.umeng.a.A, name as the app calls it): answers the app's distribution channel.
package com.umeng.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Channel lookup. The app sends the channel to its own server (client info, common request
 * parameters, audit config). It is read from the manifest meta-data {@value #CHANNEL_KEY} of the
 * application; without one (or without a context) it is {@value #DEFAULT_CHANNEL}. Never null.
 */
public class A {

    static final String CHANNEL_KEY = "UMENG_CHANNEL";
    static final String DEFAULT_CHANNEL = "default";

    private A() {
    }

    /** The distribution channel of the app. */
    public static String b(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(CHANNEL_KEY);
                if (value != null) {
                    String channel = String.valueOf(value).trim();
                    if (channel.length() > 0) {
                        return channel;
                    }
                }
            }
        } catch (Exception e) {
            // No package information: fall back to the default channel.
        }
        return DEFAULT_CHANNEL;
    }
}
