/*
 * Contract for selection state over PlayFolder entries. loadFoldersSelection takes a boolean
 * scope, and selection works either on the whole list or on one entry.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * Selection of the folders of a list: check boxes shown or not, all or one selected.
 */
public interface PlayFolderListContract extends PresenterContract {
    void loadFoldersSelection(boolean scope, List<PlayFolder> folders);

    void loadFolders(List<PlayFolder> folders);

    void selectFolders(List<PlayFolder> folders);

    void selectFolder(PlayFolder folder);
}
