/*
 * Passed between screens as a Parcelable, with each link written and read through PlayLinkBean's
 * own CREATOR.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One episode of a film or series with its play links.
 */
public class EpisodeBean implements Parcelable {
    private List<PlayLinkBean> playLinkList;

    public EpisodeBean() {
    }

    protected EpisodeBean(Parcel in) {
        // A null list is written as length -1 and comes back as null, not as an empty list.
        playLinkList = in.createTypedArrayList(PlayLinkBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read in the parcel constructor; a new field has to be written and read
        // at the same position in both.
        dest.writeTypedList(playLinkList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EpisodeBean> CREATOR = new Creator<EpisodeBean>() {
        @Override
        public EpisodeBean createFromParcel(Parcel in) {
            return new EpisodeBean(in);
        }

        @Override
        public EpisodeBean[] newArray(int size) {
            return new EpisodeBean[size];
        }
    };

    public List<PlayLinkBean> getPlayLinkList() {
        return playLinkList;
    }

    public void setPlayLinkList(List<PlayLinkBean> playLinkList) {
        this.playLinkList = playLinkList;
    }
}
