/*
 * Receives the download screen's figures from DownLoadMainPresenter: both tab counts with their
 * total, used and free storage, and the current download state.
 */
package com.evsatix.player.own.views;

import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.own.models.db.entity.DownloadTask;

/**
 * The download screen: tab counts, storage bar and the header with the running downloads.
 */
public interface DownLoadView extends BaseView {
    void updateTabTitles(int downloading, int downloadfinish, int taskNum);

    void updateStorage(long usedSize, long remainSize);

    void updateTask(DownloadTask task);
}
