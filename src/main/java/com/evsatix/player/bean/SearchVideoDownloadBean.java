/*
 * Plain holder filled from the answer. The strings stay null and fileSize stays 0 until set, so 0
 * can also mean the size was not given; fileSize is a long, so files past 2 GB fit.
 */
package com.evsatix.player.bean;

/**
 * A downloadable file of a 3D resource: where to fetch it, its id, name and size in bytes.
 */
public class SearchVideoDownloadBean {
    private String url;
    private String destFileId;
    private String destFileName;
    private long fileSize;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestFileId() {
        return destFileId;
    }

    public void setDestFileId(String destFileId) {
        this.destFileId = destFileId;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public void setDestFileName(String destFileName) {
        this.destFileName = destFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
