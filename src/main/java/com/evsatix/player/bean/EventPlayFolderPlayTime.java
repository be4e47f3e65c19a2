/*
 * Immutable payload: the success flag and the PlayFolder whose position was stored. The reference
 * is held as given, so later changes to that object show through.
 */
package com.evsatix.player.bean;

import com.evsatix.player.player.models.db.entity.PlayFolder;

/**
 * RxBus event "update_normal_play_folder_time": the play position of a folder video was saved.
 */
public class EventPlayFolderPlayTime {
    private final boolean success;
    private final PlayFolder playFolder;

    public EventPlayFolderPlayTime(boolean success, PlayFolder playFolder) {
        this.success = success;
        this.playFolder = playFolder;
    }

    public boolean isSuccess() {
        return success;
    }

    public PlayFolder getPlayFolder() {
        return playFolder;
    }
}
