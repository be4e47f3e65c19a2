/*
 * Screen contract that receives either the whole folder list or a single folder to show.
 */
package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

public interface FolderListView extends BaseView {
    void showFolders(List<PlayFolder> folderList);

    void showFolder(PlayFolder folder);
}
