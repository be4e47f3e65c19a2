/*
 * Parcelable carrier of a play request from the caller to the player screen. The constructor fixes
 * type and playFolder, while searchVideoBean and urlPath are filled through setters before the
 * bean is put into the Intent. Parceling writes and reads the four fields in one fixed order.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsatix.player.player.models.db.entity.PlayFolder;

/**
 * What the player is asked to play (Intent extra "extar_video"): a play folder, type 10112 for
 * local videos or 10113 for a network URL (urlPath), and the film it belongs to (searchVideoBean).
 */
public class PlayBean implements Parcelable {
    /**
     * type and playFolder are final and are set only in the constructors, so a bean once built
     * always keeps its kind and its folder.
     */
    private final int type;
    private final PlayFolder playFolder;
    private SearchVideoBean searchVideoBean;
    private String urlPath;

    public PlayBean(int type, PlayFolder playFolder) {
        this.type = type;
        this.playFolder = playFolder;
    }

    protected PlayBean(Parcel in) {
        // The read order must match writeToParcel exactly: int type, folder, film, then URL.
        // Swapping two lines would shift every later field.
        type = in.readInt();
        playFolder = in.readParcelable(PlayFolder.class.getClassLoader());
        searchVideoBean = in.readParcelable(SearchVideoBean.class.getClassLoader());
        urlPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(playFolder, flags);
        dest.writeParcelable(searchVideoBean, flags);
        dest.writeString(urlPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayBean> CREATOR = new Creator<PlayBean>() {
        @Override
        public PlayBean createFromParcel(Parcel in) {
            return new PlayBean(in);
        }

        @Override
        public PlayBean[] newArray(int size) {
            return new PlayBean[size];
        }
    };

    public PlayFolder getPlayFolder() {
        return playFolder;
    }

    public SearchVideoBean getSearchVideoBean() {
        return searchVideoBean;
    }

    public void setSearchVideoBean(SearchVideoBean searchVideoBean) {
        this.searchVideoBean = searchVideoBean;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
