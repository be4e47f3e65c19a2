package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * Screen contract for editing folders: listing, adding, renaming by index, deleting, sorting,
 * selection mode and the empty state.
 */
public interface PlayFolderEditView extends BaseView {

    void showFolders(List<PlayFolder> folderList);

    void  hideProgress();

    void showSortDialog();

    void addFolder(PlayFolder folder);

    void showRenameDialog();

    void updateFolderAt(int index, PlayFolder folder);

    void showDeletedFolders(List<PlayFolder> folderList);

    void showEditDialog();

    void showDeleteDialog();

    void onSelectionChanged();

    void clearSelection();

    void showEmptyView();

    void hideSelectMode();


}
