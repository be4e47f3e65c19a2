/*
 * Declares a one-shot lookup whose LocationCallback gets either the area with the IP or an error
 * text.
 */
package com.evsatix.player.player.models;

/**
 * Looks up the device's area from its public IP.
 */
public interface LocationModel {
    void queryIpInfo(LocationCallback callback);

    interface LocationCallback {
        void onSuccessed(String area, String ip);

        void onFailed(String error);
    }
}
