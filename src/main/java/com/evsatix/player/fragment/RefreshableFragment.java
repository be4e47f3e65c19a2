/*
 * onTaskUpdate gets both the task row and the update record, so a page can change one row instead
 * of reloading everything.
 */
package com.evsatix.player.fragment;

import com.evsatix.player.own.models.db.entity.DownLoadTaskUpdate;
import com.evsatix.player.own.models.db.entity.DownloadTask;

/**
 * A page of the download screen: reloads its list on refresh, and on every progress broadcast.
 */
public interface RefreshableFragment {
    void refresh();

    void onTaskUpdate(DownloadTask task, DownLoadTaskUpdate update);
}
