/*
 * Contract for the move screen's presenter. It lists folders of one type, creates a folder under a
 * parent, and moves a single folder or a batch into either a folder or a scope.
 */
package com.evsatix.player.player.presenter;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * MoveActivity's presenter: the target folders, a new folder, and the moves.
 */
public interface PlayFolderContract extends PresenterContract {
    void loadFolders(int type);

    void createFolder(int parentId, String name);

    void moveFolderToFolder(int scope, String name, int folderId, PlayFolder folder, List<PlayFolder> folders);

    void moveFolderToScope(int scope, String name, PlayFolder folder, List<PlayFolder> folders);

    /**
     * Here parentId is a String, whereas createFolder takes it as an int.
     */
    void moveFolders(int scope, String parentId, List<PlayFolder> folders);
}
