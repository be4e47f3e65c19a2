/*
 * Immutable payload carrying the change flag unchanged from sender to receivers.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "fb_audit_flag": the server turned the extra channels on.
 */
public class EventFBAuditFlag {
    private final boolean change;

    public EventFBAuditFlag(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
