/*
 * Carries calls from the torrent file list and its presenter to the screen: list refreshes,
 * selection changes, dialogs and toasts.
 */
package com.evsatix.player.own.views;

import com.evsatix.player.own.models.db.entity.TorrentEntity;
import com.evsatix.player.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * What the list of a torrent's files reports to its screen while files are chosen.
 */
public interface FileSelectCallback {
    void changeDownLoadFileListAdapter(List<TorrentEntity> itemList);

    void selectedFileChangeUI(TorrentEntity option);

    /**
     * DownloadFileListAdapter passes the number of chosen files and whether every file in the list
     * is chosen.
     */
    void getSelectedCountSuccess(int downloadCount, boolean isSelected);

    void getAllSelectedFiles(int[] ids);

    void finish();

    void hideConfirmDialog();

    void showProgressDialog(String message);

    void hideProgressDialog();

    void showLoadingDialog(String msg);

    void showConfirmDialog(String message, String okStr, ConfirmDialog.ConfirmDialogListner confirmDialogListner);

    void hideLoadingDialog();

    void showSaveDialog(String oldName, String saveSnackBarTitle, ConfirmDialog.ConfirmDialogListner confirmDialogListner);

    void showToast(String msg);

    void showToast(String msg, int duration);
}
