/*
 * Decides, per numeric ad type, which settings and ad platforms apply. Settings come from a JSON
 * list of AdSwitch entries, loaded from shared preferences when the single instance is built and
 * replaced in the background by refresh. getSwitch looks a type up in that list and falls back to
 * a freshly built default for types 1 to 9. getPlatforms works apart from the list, picking one of
 * AdSdkHolder's fixed name arrays from the ad type and a channel name. The list is shared state
 * guarded by the instance lock.
 */
package com.evsatix.player.advertisement.core;

import android.text.TextUtils;

import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AdSwitchManager {

    private static final class InstanceHolder {

        private static final AdSwitchManager INSTANCE = new AdSwitchManager();

        private InstanceHolder() {
        }
    }

    public static AdSwitchManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * getSwitch and parseConfig both hold the instance lock while touching this list; the
     * constructor fills it during class initialization, before any other thread can see the
     * instance.
     */
    private List<AdSwitch> switches;

    /**
     * Reads the saved config on the thread that first calls getInstance, so that call does the
     * shared-preferences and JSON work.
     */
    private AdSwitchManager() {
        switches = new ArrayList<>();
        loadConfig();
    }

    /**
     * The first entry whose adTypeId matches wins, so a later duplicate is never seen. With no
     * match, types 1 to 9 get a new default object that is not added to the list, and any other
     * type gets null. For example, if the list holds only a type 3 entry, getSwitch(5) returns the
     * StartApp default with a 30-second split and getSwitch(12) returns null.
     */
    public synchronized AdSwitch getSwitch(int adType) {
        if (!switches.isEmpty()) {
            for (AdSwitch adSwitch : switches) {
                if (adSwitch.getAdTypeId() == adType) {
                    return adSwitch;
                }
            }
        }
        //未配置该广告类型，使用默认值
        AdSwitch adSwitch = null;
        switch (adType) {
            case 1:
                adSwitch = createDefaultSwitch1();
                break;
            case 2:
                adSwitch = createDefaultSwitch2();
                break;
            case 3:
                adSwitch = createDefaultSwitch3();
                break;
            case 4:
                adSwitch = createDefaultSwitch4();
                break;
            case 5:
                adSwitch = createDefaultSwitch5();
                break;
            case 6:
                adSwitch = createDefaultSwitch6();
                break;
            case 7:
                adSwitch = createDefaultSwitch7();
                break;
            case 8:
                adSwitch = createDefaultSwitch8();
                break;
            case 9:
                adSwitch = createDefaultSwitch9();
                break;
            default:
                break;
        }
        return adSwitch;
    }

    /**
     * Depends only on the arguments, not on the configured switches. The channel is compared with
     * each AdNetwork name ignoring case, and a null or unknown channel matches nothing and takes
     * the type's last branch. Type 1 ignores the channel, only types 4 and 5 recognise EXO, and
     * types outside 1 to 9 return null. With an unknown channel, type 4 gives STARTAPP_SECONDARY,
     * type 6 gives STARTAPP_TERTIARY and type 2 gives FACEBOOK_STARTAPP.
     */
    public String[] getPlatforms(int adType, String channel) {
        String[] platforms = null;
        switch (adType) {
            case 1:
                platforms = AdSdkHolder.FACEBOOK_ONLY;
                break;
            case 2:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                }
                break;
            case 3:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                }
                break;
            case 4:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_SECONDARY;
                } else if (AdNetwork.EXO.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.EXO_ONLY;
                } else {
                    platforms = AdSdkHolder.STARTAPP_SECONDARY;
                }
                break;
            case 5:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else if (AdNetwork.EXO.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.EXO_ONLY;
                } else {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                }
                break;
            case 6:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.STARTAPP_TERTIARY;
                }
                break;
            case 7:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                }
                break;
            case 8:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                }
                break;
            case 9:
                if (AdNetwork.FACEBOOK.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                } else if (AdNetwork.STARTAPP.getName().equalsIgnoreCase(channel)) {
                    platforms = AdSdkHolder.STARTAPP_DEFAULT;
                } else {
                    platforms = AdSdkHolder.FACEBOOK_STARTAPP;
                }
                break;
            default:
                break;
        }
        return platforms;
    }

    /**
     * Returns at once and parses on a new thread for each call, and getSwitch waits on the lock
     * while a parse is running. When refreshes overlap, whichever takes the lock last sets the
     * list. The string is not written to shared preferences here, so a restart reloads the stored
     * copy.
     */
    public void refresh(final String config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                parseConfig(config);
            }
        }).start();
    }

    /**
     * Runs only from the constructor. A missing or empty stored string, or one that parses to null
     * or an empty list, leaves the list empty, so getSwitch falls back to defaults.
     */
    private void loadConfig() {
        String config = SharedPrefs.getString(AppContext.getContext(), "config", "ad_swtich_json");
        if (!TextUtils.isEmpty(config)) {
            List<AdSwitch> configs = JsonUtils.parseArray(config, AdSwitch.class);
            if (null != configs && !configs.isEmpty()) {
                switches.clear();
                switches.addAll(configs);
            }
        }
    }

    /**
     * Swaps the whole list under the lock, so getSwitch never sees it half cleared. An empty
     * string, or one that parses to null or an empty list, keeps the previous switches rather than
     * clearing them.
     */
    private synchronized void parseConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            List<AdSwitch> configs = JsonUtils.parseArray(config, AdSwitch.class);
            if (null != configs && !configs.isEmpty()) {
                switches.clear();
                switches.addAll(configs);
            }
        }
    }

    /**
     * Type 1 uses Facebook, with showCount 2 from MIN_SHOW_COUNT and showSecond 3 from
     * DEFAULT_SHOW_COUNT. Fields that this and the other builders leave unset keep AdSwitch's own
     * defaults.
     */
    public AdSwitch createDefaultSwitch1() {
        AdSwitch adSwitch1 = new AdSwitch();
        adSwitch1.setAdTypeId(1);
        adSwitch1.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch1.setShowCount(AdSdkHolder.MIN_SHOW_COUNT);
        adSwitch1.setShowSecond(AdSdkHolder.DEFAULT_SHOW_COUNT);
        return adSwitch1;
    }

    /**
     * Type 6 uses StartApp with showCount 3 and showSecond 3.
     */
    public AdSwitch createDefaultSwitch6() {
        AdSwitch adSwitch6 = new AdSwitch();
        adSwitch6.setAdTypeId(6);
        adSwitch6.setAdPlatform(AdNetwork.STARTAPP.getName());
        adSwitch6.setShowCount(AdSdkHolder.DEFAULT_SHOW_COUNT);
        adSwitch6.setShowSecond(AdSdkHolder.SHOW_SECONDS_TYPE6);
        return adSwitch6;
    }

    /**
     * Type 5 uses StartApp with a 30-second split and sets no counts.
     */
    public AdSwitch createDefaultSwitch5() {
        AdSwitch adSwitch5 = new AdSwitch();
        adSwitch5.setAdTypeId(5);
        adSwitch5.setAdPlatform(AdNetwork.STARTAPP.getName());
        adSwitch5.setShowSplit(AdSdkHolder.SPLIT_SECONDS_TYPE5);
        return adSwitch5;
    }

    public AdSwitch createDefaultSwitch4() {
        AdSwitch adSwitch4 = new AdSwitch();
        adSwitch4.setAdTypeId(4);
        adSwitch4.setAdPlatform(AdNetwork.STARTAPP.getName());
        return adSwitch4;
    }

    public AdSwitch createDefaultSwitch7() {
        AdSwitch adSwitch7 = new AdSwitch();
        adSwitch7.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch7.setAdTypeId(7);
        return adSwitch7;
    }

    /**
     * Type 8 uses Facebook with a 180-second split.
     */
    public AdSwitch createDefaultSwitch8() {
        AdSwitch adSwitch8 = new AdSwitch();
        adSwitch8.setAdTypeId(8);
        adSwitch8.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch8.setShowSplit(AdSdkHolder.SPLIT_SECONDS_TYPE8);
        return adSwitch8;
    }

    /**
     * Type 3 uses Facebook with a 60-second split.
     */
    public AdSwitch createDefaultSwitch3() {
        AdSwitch adSwitch3 = new AdSwitch();
        adSwitch3.setAdTypeId(3);
        adSwitch3.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch3.setShowSplit(AdSdkHolder.SPLIT_SECONDS_TYPE3);
        return adSwitch3;
    }

    public AdSwitch createDefaultSwitch9() {
        AdSwitch adSwitch9 = new AdSwitch();
        adSwitch9.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch9.setAdTypeId(9);
        return adSwitch9;
    }

    public AdSwitch createDefaultSwitch2() {
        AdSwitch adSwitch2 = new AdSwitch();
        adSwitch2.setAdPlatform(AdNetwork.FACEBOOK.getName());
        adSwitch2.setAdTypeId(2);
        return adSwitch2;
    }
}
