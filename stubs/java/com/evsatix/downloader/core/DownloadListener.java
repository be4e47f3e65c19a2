// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.core;

import com.evsatix.downloader.model.DownloadTask;

/** Called on the main thread after a task changes status, and about twice a second while it receives data. */
public interface DownloadListener {
    void onTaskUpdate(DownloadTask task);
}
