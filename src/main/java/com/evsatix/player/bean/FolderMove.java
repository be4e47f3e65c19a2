/*
 * Immutable payload: scope, target folder name and success, set once by the constructor and read
 * only through the getters.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "folder_move_success": folders were moved into the folder name of the given scope.
 */
public class FolderMove {
    private final int scope;
    private final String name;
    private final boolean success;

    public FolderMove(int scope, String name, boolean success) {
        this.scope = scope;
        this.name = name;
        this.success = success;
    }

    public int getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }
}
