/*
 * Screen contract for managing folders: it receives the list and the folders moved or removed, and
 * reports which folder is selected, along with refresh, select-all and dialog callbacks.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

public interface FolderManageView extends BaseView {
    void showFolderList(List<PlayFolder> playFolderList);

    void showMovedFolders(List<PlayFolder> movedFolders);

    void showRemovedFolders(List<PlayFolder> removedFolders);

    void refreshView();

    void selectAll();

    PlayFolder getSelectedFolder();

    void dismissDialog();

    void showFolderDetail(PlayFolder playFolder);
}
