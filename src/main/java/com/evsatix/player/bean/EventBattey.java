/*
 * Immutable payload: level is the percent to show, and refresh is carried along unchanged for the
 * receiver.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "btttey_chage": the battery level (percent) to show while playing.
 */
public class EventBattey {
    private final boolean refresh;
    private final int level;

    public EventBattey(boolean refresh, int level) {
        this.refresh = refresh;
        this.level = level;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getLevel() {
        return level;
    }
}
