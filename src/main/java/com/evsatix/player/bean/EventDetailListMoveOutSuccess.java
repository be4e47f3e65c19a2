/*
 * Immutable payload: success, the parentId of the folder the videos left, and scope, passed on as
 * given for receivers to match against their own folder.
 */
package com.evsatix.player.bean;

/**
 * RxBus event "detail_listmove_out_success": videos were moved out of the folder parentId in scope.
 */
public class EventDetailListMoveOutSuccess {
    private final boolean success;
    private final String parentId;
    private final int scope;

    public EventDetailListMoveOutSuccess(boolean success, String parentId, int scope) {
        this.success = success;
        this.parentId = parentId;
        this.scope = scope;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getParentId() {
        return parentId;
    }

    public int getScope() {
        return scope;
    }
}
