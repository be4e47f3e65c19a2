/*
 * Parcelable item holding a seed id plus two in-memory flags, clicked and downloaded.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeedIdBean implements Parcelable {
    private String seedId;
    /**
     * Both flags live only in memory; they are not part of the parcel form.
     */
    private boolean isClick;
    private boolean isDownloaded;

    /**
     * Only seedId is restored here. Because writeToParcel writes nothing else, isClick and
     * isDownloaded are false on every unparcelled copy.
     */
    protected SeedIdBean(Parcel in) {
        seedId = in.readString();
    }

    public SeedIdBean() {
    }

    public String getSeedId() {
        return seedId;
    }

    public void setSeedId(String seedId) {
        this.seedId = seedId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seedId);
    }

    public static final Creator<SeedIdBean> CREATOR = new Creator<SeedIdBean>() {
        @Override
        public SeedIdBean createFromParcel(Parcel in) {
            return new SeedIdBean(in);
        }

        @Override
        public SeedIdBean[] newArray(int size) {
            return new SeedIdBean[size];
        }
    };
}
