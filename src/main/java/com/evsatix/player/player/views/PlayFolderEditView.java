package com.evsatix.player.player.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.player.models.db.entity.PlayFolder;

import java.util.List;

/**
 * Screen contract for editing folders: listing, updating by index or by video path, reloading,
 * a taken name, closing the name dialog, selection mode and the empty state.
 */
public interface PlayFolderEditView extends BaseView {

    void showFolders(List<PlayFolder> folderList);

    void  hideProgress();

    void showRepeatError();

    void updateVideo(PlayFolder video);

    void showRenameDialog();

    void updateFolderAt(int index, PlayFolder folder);

    void showDeletedFolders(List<PlayFolder> folderList);

    void reloadFolders();

    void showDeleteDialog();

    void onSelectionChanged();

    void dismissRenameDialog();

    void showEmptyView();

    void dismissFolderDialog();


}
