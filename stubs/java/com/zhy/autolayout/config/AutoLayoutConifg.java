// Stand-in for the AutoLayout library (com.zhy.autolayout): only the configuration call this app makes.
package com.zhy.autolayout.config;

/**
 * Screen-scaling settings. The app only asks to measure against the full device size; no
 * auto-scaling layouts are used, so the setting is just recorded.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
