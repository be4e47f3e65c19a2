// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.task;

import java.io.Serializable;

/**
 * The download data of one task: where from, where to, how far. The engine keeps
 * com.evsatix.downloader.model.DownloadTask objects (a subclass), so any task it hands out is also one of these.
 */
public class DownloadTask implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String url;
    private String path;
    private String fileName;
    private String key;
    private long createTime = System.currentTimeMillis();
    private volatile long totalBytes;
    private volatile long soFarBytes;
    private volatile int status;
    private volatile int state;
    private volatile String speed;
    private volatile String leftTime = "";
    private volatile String errorMessage;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    /** Absolute path of the finished file (data is written to path + ".tmp" until it completes). */
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    /** Free caller key (e.g. a seed id) to find the task again with DownloadManager.findTask. */
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public long getCreateTime() { return createTime; }
    /** Total size in bytes, 0 or less while unknown. */
    public long getTotalBytes() { return totalBytes; }
    public void setTotalBytes(long totalBytes) { this.totalBytes = totalBytes; }
    public long getSoFarBytes() { return soFarBytes; }
    public void setSoFarBytes(long soFarBytes) { this.soFarBytes = soFarBytes; }
    /** One of the DownloadStatus byte codes. */
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /** DownloadStatus.STATE_NORMAL, STATE_FILE_REMOVED, PAUSED_BY_USER or PAUSED_BY_MOBILE. */
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    /** Current speed in KB/s as an integer string, or null when not receiving. */
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    /** Estimated time left as "HH:MM:SS", or "". */
    public String getLeftTime() { return leftTime; }
    public void setLeftTime(String leftTime) { this.leftTime = leftTime; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
