/*
 * Keeps the two fields shared by every media type together with their parcel form; subclasses add
 * their own fields and their CREATOR.
 */
package com.evsatix.player.base.data.media.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file: where it is (a local path, or a URL for a streamed video) and its file name.
 */
public abstract class MediaEntity implements Parcelable {
    private String path;
    private String fileName;

    protected MediaEntity() {
    }

    /**
     * Reads in the order writeToParcel writes, path then fileName. A subclass must call this first
     * and read its own fields after, matching a writeToParcel that calls super first.
     */
    protected MediaEntity(Parcel in) {
        path = in.readString();
        fileName = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
