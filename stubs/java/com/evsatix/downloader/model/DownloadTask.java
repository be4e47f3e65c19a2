// Stand-in for the maker's download library (com.evsatix.downloader): a small working downloader written for this app.
package com.evsatix.downloader.model;

/**
 * A download row as the lists show it: the task data plus display fields. itemType 0 is a task row;
 * any other value is a placeholder (e.g. an ad slot) that the engine never stores.
 */
public class DownloadTask extends com.evsatix.downloader.task.DownloadTask {
    private static final long serialVersionUID = 1L;

    private int itemType;
    private String iconUrl;
    private int fileType;

    public DownloadTask() {
    }

    public DownloadTask(String url, String path) {
        setUrl(url);
        setPath(path);
    }

    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    /** 0 = video (the finished row offers Play), anything else = other file (Open). */
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
}
