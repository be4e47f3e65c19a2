/*
 * Parcelable description of one 3D resource, filled from the list answer and carried to the player
 * inside a PlayBean, which writes it as a nested Parcelable. Its five fields travel in one fixed
 * order, and the empty constructor leaves them null or 0 for the setters to fill.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 3D resource (fileId, fileName, cover imgUrl, duration in seconds, uploader userName). It also
 * names the video handed to the player, inside a PlayBean. LOCATION_3D tells the detail sheet
 * that the resource comes from the 3D list.
 */
public class SearchVideoBean implements Parcelable {
    /**
     * A plain text tag; code that compares against it must use this constant so both sides agree.
     */
    public static final String LOCATION_3D = "3d";

    private String fileId;
    private String fileName;
    private String imgUrl;
    private long duration;
    private String userName;

    public SearchVideoBean() {
    }

    /**
     * Reads back exactly in the write order: id, name, cover, duration as a long, then uploader. A
     * mismatch would read strings into the wrong fields.
     */
    protected SearchVideoBean(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        imgUrl = in.readString();
        duration = in.readLong();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(imgUrl);
        // duration goes as a long, so its full range survives the parcel.
        dest.writeLong(duration);
        dest.writeString(userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchVideoBean> CREATOR = new Creator<SearchVideoBean>() {
        @Override
        public SearchVideoBean createFromParcel(Parcel in) {
            return new SearchVideoBean(in);
        }

        @Override
        public SearchVideoBean[] newArray(int size) {
            return new SearchVideoBean[size];
        }
    };

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
