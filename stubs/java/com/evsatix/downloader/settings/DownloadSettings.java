// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.settings;

/** Global switches read by the download workers. */
public class DownloadSettings {
    /** While false, workers hold queued tasks instead of connecting. */
    public static volatile boolean enabled = false;
    /** When true, a task that starts on mobile data is paused with state PAUSED_BY_MOBILE. */
    public static volatile boolean wifiOnly = false;
}
