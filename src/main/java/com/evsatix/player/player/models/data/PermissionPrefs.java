/*
 * Keeps one boolean flag per permission kind (SD-card write, camera, location, contacts, Wi-Fi
 * settings, app) in the preference file named first_premission_config, each flag under its own
 * key. Every getter and setter goes through PrefUtils with the application context, so callers
 * never pass a Context. A getter reads false until its setter has stored a value.
 */
package com.evsatix.player.player.models.data;

import com.evsatix.player.PlayerApplication;
import com.evsatix.player.utils.PrefUtils;

public class PermissionPrefs {
    // 首次写SD卡权限的标记
    public static Boolean getWriteSdPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_write_sd_premission", false);
    }

    /**
     * Writes to the same file and key that the getter reads; a new flag needs its own distinct key
     * in this file to stay separate from the others.
     */
    public static void setWriteSdPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_write_sd_premission", bool);
    }

    // 首次摄像头权限的标记
	public static Boolean getCameraPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_camera_premission", false);
    }
    
	public static void setCameraPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_camera_premission", bool);
    }
    
    public static void setLocationPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_location_premission", bool);
    }
    
    /**
     * Returns a primitive boolean, unlike the two getters above, which return Boolean; the false
     * default is the same either way.
     */
    public static boolean getLocationPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_location_premission", false);
    }
    
    public static void setContactsPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_contacts_premission", bool);
    }
    
    public static boolean getContactsPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_contacts_premission", false);
    }

    public static void setWifiSettingPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_wifi_setting_premission", bool);
    }

    public static boolean getWifiSettingPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_wifi_setting_premission", false);
    }

    public static void setAppPermission(Boolean bool) {
        PrefUtils.putBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_app_premission", bool);
    }

    public static boolean getAppPermission() {
        return PrefUtils.getBoolean(PlayerApplication.getAppContext(), "first_premission_config", "first_app_premission", false);
    }
}
