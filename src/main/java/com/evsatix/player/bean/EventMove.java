/*
 * Immutable payload; success is its only field, fixed at construction.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "move_success": play folders were moved.
 */
public class EventMove {
    private final boolean success;

    public EventMove(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
