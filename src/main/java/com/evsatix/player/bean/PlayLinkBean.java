/*
 * Parcelable holder for one play link, so a list of links can be passed between screens. The
 * server fills the link, its kind and its name, while the screen flips selected and click as
 * buttons are tapped; both flags survive parceling with the rest.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One play link of an episode: the link, its kind (playType, sent back when the play page is
 * asked for) and the name shown on its button. selected and click are the button's state on the
 * details screen.
 */
public class PlayLinkBean implements Parcelable {
    private String playLink;
    private int playType;
    private String playName;
    private boolean selected;
    private boolean click;

    /**
     * Leaves every field at its default: null strings, playType 0 and both flags false.
     */
    public PlayLinkBean() {
    }

    protected PlayLinkBean(Parcel in) {
        playLink = in.readString();
        playType = in.readInt();
        playName = in.readString();
        // Booleans travel as one byte each, because they are written with writeByte: 1 for true, 0
        // for false. Any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        click = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (link, type, name, selected, click) is the order the Parcel
        // constructor reads back, so the two must change together.
        dest.writeString(playLink);
        dest.writeInt(playType);
        dest.writeString(playName);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (click ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayLinkBean> CREATOR = new Creator<PlayLinkBean>() {
        @Override
        public PlayLinkBean createFromParcel(Parcel in) {
            return new PlayLinkBean(in);
        }

        @Override
        public PlayLinkBean[] newArray(int size) {
            return new PlayLinkBean[size];
        }
    };

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
