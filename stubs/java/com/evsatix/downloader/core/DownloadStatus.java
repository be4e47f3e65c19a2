// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.core;

/**
 * Status codes (DownloadTask.getStatus) and state codes (DownloadTask.getState).
 * Status values are the ones the app's adapters switch on (-3..6).
 */
public final class DownloadStatus {
    public static final byte INVALID = 0;
    public static final byte PENDING = 1;        // waiting in the queue
    public static final byte CONNECTED = 2;      // response received, about to read
    public static final byte PROGRESS = 3;       // receiving bytes
    public static final byte BLOCK_COMPLETE = 4; // not used by this engine
    public static final byte RETRY = 5;          // failed, will try again
    public static final byte STARTED = 6;        // picked up by a worker
    public static final byte ERROR = -1;
    public static final byte PAUSED = -2;
    public static final byte COMPLETED = -3;
    public static final byte WARN = -4;          // not used by this engine

    /** State: nothing special. */
    public static final int STATE_NORMAL = 0;
    /** State: the finished file was removed from storage (the adapters test the literal 2). */
    public static final int STATE_FILE_REMOVED = 2;
    /** State: paused because the user asked. */
    public static final int PAUSED_BY_USER = 10;
    /** State: paused because only mobile data was available while DownloadSettings.wifiOnly is set. */
    public static final int PAUSED_BY_MOBILE = 11;

    private DownloadStatus() {
    }

    /** True for the statuses of a task that is queued or running. */
    public static boolean isActive(int status) {
        return status == PENDING || status == CONNECTED || status == PROGRESS
            || status == RETRY || status == STARTED;
    }
}
