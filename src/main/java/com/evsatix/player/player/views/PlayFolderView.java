/*
 * Contains only calls from the presenter into the screen; BaseView's members come with it.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * MoveActivity as its presenter sees it: the target folders, a taken folder name, and finish once
 * moved.
 */
public interface PlayFolderView extends BaseView {
    void showFolders(List<PlayFolder> folders);

    /**
     * Called when the folder name entered is already taken.
     */
    void showRepeatError();

    void hideProgress();

    void finish();
}
