/*
 * Contract for the play-list screen. Loading needs a Context, creating takes only a name, renaming
 * carries the entry's list position, and deleting and moving to private each take a batch of
 * entries.
 */
package com.evsatix.player.player.presenter;

import android.content.Context;

import com.evsatix.player.base.mvp.PresenterContract;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * The play list screen's presenter (PlayListActivity).
 */
public interface PlayListPresenter extends PresenterContract {
    void loadFolders(Context context);

    void createFolder(String name);

    void renameFolder(String name, int position, PlayFolder folder);

    void deleteFolders(List<PlayFolder> folders);

    void moveToPrivate(List<PlayFolder> folders);
}
