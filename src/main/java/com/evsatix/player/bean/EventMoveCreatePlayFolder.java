/*
 * Immutable payload whose single success flag is set once at construction and only read
 * afterwards.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "create_sucess": a play folder was created from the move screen.
 */
public class EventMoveCreatePlayFolder {
    private final boolean success;

    public EventMoveCreatePlayFolder(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
