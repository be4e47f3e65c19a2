/*
 * A plain mutable bean with no logic: every value goes in and out through its accessors, and
 * because it implements Serializable, all its fields travel with it when it is written out, for
 * example as a broadcast payload. The strings default to null and the numbers to 0 until a setter
 * is called.
 */
package com.evsatix.player.own.models.db.entity;

import java.io.Serializable;

/**
 * A download as the app asks for it: where from (url, or the seed's linkUrl), what it is (file
 * name, title, cover, ids of the film, seed or resource) and how its url is found again (linkType
 * 0: a signed url for the resource, otherwise the seed link of seedId). It is also the payload of
 * the HTTP_UPDATE_PROGRESS broadcast, where state is the status of the task that changed, and
 * downloadingCount and speed (bytes per second) cover every running download.
 */
public class DownloadTask implements Serializable {
    /**
     * Fixed at 1L; changing it makes instances written under the old value fail to read back, with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    private String fileName;
    private long fileSize;
    private String destFileId;
    private String fileId;
    private String imgUrl;
    private String linkUrl;
    private String title;
    private String seedId;
    private String videoId;
    /**
     * An unset int is 0, which is the signed-url case, so a task built without setLinkType counts
     * as a resource.
     */
    private int linkType;
    private int state;
    /**
     * Describes all running downloads, not this task, and stays 0 until set.
     */
    private int downloadingCount;
    /**
     * Aggregate over all running downloads, like downloadingCount; 0 when never set.
     */
    private long speed;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDestFileId() {
        return destFileId;
    }

    public void setDestFileId(String destFileId) {
        this.destFileId = destFileId;
    }

    /**
     * fileId has no getter in this class, so its value is readable only from the serialized form
     * or by reflection.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeedId() {
        return seedId;
    }

    public void setSeedId(String seedId) {
        this.seedId = seedId;
    }

    /**
     * Like fileId, videoId has a setter here but no getter.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }
}
