package com.evsatix.player.player.models;

import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

import rx.Observable;

/**
 * The folders a move can go to, and the move itself.
 */
public interface PlayFolderModel extends BaseModel {
    /** The user folders of one folder type (1003 normal, 1001 private). */
    Observable<List<PlayFolder>> queryFolders(int folderType);

    /** As queryFolders, on the calling thread. */
    List<PlayFolder> getFolders(int folderType);

    /** Puts the videos of the entries into the folder; emits how many were moved. */
    Observable<Long> moveToFolder(PlayFolder folder, List<PlayFolder> entries);

    /** Puts the videos of the entries into the folder and so into its area (normal or private). */
    Observable<Long> moveToScope(PlayFolder folder, List<PlayFolder> entries);
}
