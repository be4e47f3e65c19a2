/*
 * Reports whether the active network is connected and what kind it is. Both checks read the same
 * active network, and treat a missing network or service as having no connection.
 */
package com.evsatix.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network connection.
 */
public class NetworkUtils {

    /**
     * NET_NONE means no active or connected network. NET_OTHER covers connected types that are
     * neither Wi-Fi nor mobile.
     */
    public enum NetworkType {
        NET_NONE,
        NET_WIFI,
        NET_MOBILE,
        NET_OTHER
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is still connecting or disconnected counts as none.
        if (info == null || !info.isConnected()) {
            return NetworkType.NET_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NET_MOBILE;
            // Any other connected type, such as Ethernet or Bluetooth, falls here.
            default:
                return NetworkType.NET_OTHER;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
