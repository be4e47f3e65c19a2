/*
 * Immutable payload; change is only carried along, and receivers decide what it means.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "open_change": the audit switches from the server changed.
 */
public class EventChangeOpen {
    private final boolean change;

    public EventChangeOpen(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
