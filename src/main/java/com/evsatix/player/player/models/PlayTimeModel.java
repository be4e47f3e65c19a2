package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import rx.Observable;

/**
 * Keeps where the player stopped in each local video.
 */
public interface PlayTimeModel extends BaseModel {
    /** Stores the play position of every video of the entry; emits the number of videos stored. */
    Observable<Long> updatePlayTime(PlayFolder folder);

    /** Empties the player's cache of streamed videos. */
    void clearCache();
}
