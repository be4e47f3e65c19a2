/*
 * Immutable fields: name is the target given by the sender, and success tells whether the move
 * went through.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "move_scope_success": folders were moved into the given scope.
 */
public class EventPirvateScope {
    private final String name;
    private final boolean success;

    public EventPirvateScope(String name, boolean success) {
        this.name = name;
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }
}
