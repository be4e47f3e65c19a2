/*
 * Parcelable video record that adds three long values (file size, duration and play position) to
 * MediaEntity's fields. The Parcel constructor and writeToParcel must stay in step: the base part
 * is written and read first, then the three longs in the same fixed order. CREATOR rebuilds
 * instances on the receiving side.
 */
package com.evsatix.player.player.scan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsatix.player.base.data.media.entity.MediaEntity;

/**
 * A video found by the scan of the app's storage folder (one row of the video table), or a
 * streamed video handed to the player. Size and duration are 0 until known; the play position is
 * where the player last stopped, in milliseconds.
 */
public class CacheVideoEntity extends MediaEntity {
    private long fileSize;
    private long duration;
    private long playPosition;

    public CacheVideoEntity() {
    }

    /**
     * Reads must mirror writeToParcel exactly (super, then fileSize, duration, playPosition);
     * swapping any two would silently put one value into another field.
     */
    protected CacheVideoEntity(Parcel in) {
        super(in);
        fileSize = in.readLong();
        duration = in.readLong();
        playPosition = in.readLong();
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first, because the Parcel constructor calls super(in)
        // before reading the three longs.
        super.writeToParcel(dest, flags);
        dest.writeLong(fileSize);
        dest.writeLong(duration);
        dest.writeLong(playPosition);
    }

    /**
     * Android looks up a public static final field named CREATOR to unparcel this type; newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<CacheVideoEntity> CREATOR = new Parcelable.Creator<CacheVideoEntity>() {
        @Override
        public CacheVideoEntity createFromParcel(Parcel in) {
            return new CacheVideoEntity(in);
        }

        @Override
        public CacheVideoEntity[] newArray(int size) {
            return new CacheVideoEntity[size];
        }
    };
}
