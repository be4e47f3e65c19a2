/*
 * Public fields with no checks; createCommitParams is the only code here that reads them.
 */
package com.evsatix.player.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Device and app facts sent to the server at start-up. Filled field by field by
 * ClientInfoUploader.buildClientInfo.
 */
public class ClientInfo {
    public String imei;
    public String sysType;
    public String imsi;
    public String netType;
    public String clientId;
    public String model;
    public String appVersion;
    public String channel;
    public String sysVersion;

    /**
     * The fields as form parameters, named as the fields are. Fields still null are left out.
     */
    public Map<String, String> createCommitParams() {
        // A HashMap, so the order of the parameters is not kept.
        Map<String, String> params = new HashMap<String, String>();
        put(params, "imei", imei);
        put(params, "sysType", sysType);
        put(params, "imsi", imsi);
        put(params, "netType", netType);
        put(params, "clientId", clientId);
        put(params, "model", model);
        put(params, "appVersion", appVersion);
        put(params, "channel", channel);
        put(params, "sysVersion", sysVersion);
        return params;
    }

    /**
     * Example: with imei null and model "X1", the map gets a "model" key but no "imei" key.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
