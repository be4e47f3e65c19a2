/*
 * Holds one ad display rule, read from JSON through fastjson's field names: whether an ad type is
 * on, and how long and how often it shows. The getters raise too-small values to minimums for ad
 * types 5 and 3.
 */
package com.evsatix.player.advertisement.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdSwitch {

    public static final int OPEN_STATE = 1;

    public static final int CLOSE_STATE = 0;

    @JSONField(name = "adTypeId")
    private int adTypeId;

    @JSONField(name = "adPlatform")
    private String adPlatform;

    /**
     * Starts open, so a JSON payload without switchState leaves the ad enabled.
     */
    @JSONField(name = "switchState")
    private int switchState = OPEN_STATE;

    @JSONField(name = "showSecond")
    private int showSecond;

    @JSONField(name = "showCount")
    private int showCount;

    @JSONField(name = "showSplit")
    private int showSplit;

    public int getAdTypeId() {
        return adTypeId;
    }

    public void setAdTypeId(int adTypeId) {
        this.adTypeId = adTypeId;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public int getShowSecond() {
        // ad type 5 shows for at least 10 seconds
        if (adTypeId == 5) {
            // For example, a showSecond of 4 returns 10, while 15 returns 15.
            return showSecond < 10 ? 10 : showSecond;
        } else {
            return showSecond;
        }
    }

    public void setShowSecond(int showSecond) {
        this.showSecond = showSecond;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Returns a long even though the value is stored as an int.
     */
    public long getShowSplit() {
        // minimum split: 10 for ad type 5, 30 for ad type 3
        if (adTypeId == 5) {
            return showSplit < 10 ? 10 : showSplit;
        } else if (adTypeId == 3) {
            // For type 3, a showSplit of 0 returns 30. Types other than 3 and 5 return the raw
            // value, even when it is 0 or negative.
            return showSplit < 30 ? 30 : showSplit;
        } else {
            return showSplit;
        }
    }

    public void setShowSplit(int showSplit) {
        this.showSplit = showSplit;
    }

    /**
     * Any switchState other than 0 or 1 makes both opened() and closed() return false.
     */
    public boolean opened() {
        return switchState == OPEN_STATE;
    }

    public boolean closed() {
        return switchState == CLOSE_STATE;
    }
}
