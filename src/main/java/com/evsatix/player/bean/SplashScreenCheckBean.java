/*
 * The parsed check answer plus one field of the app's own. The flags are ints compared with 1,
 * newInfo carries the replacement, and splashScreenBean lets the screen hand the cached splash
 * along with the answer in one object.
 */
package com.evsatix.player.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of the splash check. isUpdate 1: the cached splash is outdated and newInfo replaces it
 * (an empty newInfo drops it). isShow 1: the splash is to be shown. splashScreenBean is set by the
 * app to the cached splash that is shown; it is not part of the answer.
 */
public class SplashScreenCheckBean {
    private int isUpdate;
    private int isShow;
    private SplashScreenBean newInfo;
    /**
     * Excluded in both directions: a key of the same name in the answer is ignored, and the cached
     * splash is never written out with the bean.
     */
    @JSONField(serialize = false, deserialize = false)
    private SplashScreenBean splashScreenBean;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public SplashScreenBean getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(SplashScreenBean newInfo) {
        this.newInfo = newInfo;
    }

    @JSONField(serialize = false, deserialize = false)
    public SplashScreenBean getSplashScreenBean() {
        return splashScreenBean;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setSplashScreenBean(SplashScreenBean splashScreenBean) {
        this.splashScreenBean = splashScreenBean;
    }
}
