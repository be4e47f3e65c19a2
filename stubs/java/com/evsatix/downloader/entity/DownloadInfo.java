// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.entity;

/** Runtime info of one queued or running task (held by DownloadRegistry). */
public class DownloadInfo {
    private final int taskId;
    private final long createTime = System.currentTimeMillis();
    private volatile boolean cancelled;
    private volatile boolean restart;
    private Runnable runnable;

    public DownloadInfo(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Set when the task is started again while its cancelled worker is still finishing. */
    public boolean isRestart() {
        return restart;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
