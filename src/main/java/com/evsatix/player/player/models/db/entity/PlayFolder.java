/*
 * A play-list entry that can be passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel mirror each other field by field, and the video list is rebuilt
 * through CacheVideoEntity's creator, so only CacheVideoEntity elements survive the round trip.
 * The checkable and selected flags are view state and are kept outside the parcel.
 */
package com.evsatix.player.player.models.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the play list: a folder the user made (type 1101, a row of the folder table) or a
 * single video shown as an entry of its own (type 1102, its one video in the list). The folder
 * type puts a folder in the normal list (1003) or in the private area (1001).
 */
public class PlayFolder implements Parcelable {
    public static final int TYPE_FOLDER = 1101;
    public static final int TYPE_VIDEO = 1102;
    public static final int FOLDER_TYPE_PRIVATE = 1001;
    public static final int FOLDER_TYPE_DEFAULT = 1003;

    private long id;
    private String name;
    private int type;
    private int folderType;
    /**
     * Created here and replaced only in the parcel constructor, so getVideoList never returns
     * null. It returns the live list, so a caller's changes show up in this entry.
     */
    private List<MediaEntity> videoList = new ArrayList<>();
    /**
     * Neither flag is written by writeToParcel, so a copy read back from a parcel has checkable
     * false and selected null.
     */
    private boolean checkable;
    private Boolean selected;

    public PlayFolder() {
    }

    protected PlayFolder(Parcel in) {
        id = in.readLong();
        name = in.readString();
        type = in.readInt();
        folderType = in.readInt();
        // The read order must match writeToParcel: id, name, type, folderType, then the list. The
        // typed list is decoded as CacheVideoEntity objects and copied into an ArrayList of
        // MediaEntity.
        videoList = new ArrayList<MediaEntity>(in.createTypedArrayList(CacheVideoEntity.CREATOR));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public List<MediaEntity> getVideoList() {
        return videoList;
    }

    public void addVideo(CacheVideoEntity video) {
        // Taking only CacheVideoEntity keeps every element readable by the parcel constructor.
        videoList.add(video);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(folderType);
        // Each element writes itself with its own writeToParcel, and the reader decodes every one
        // of them as a CacheVideoEntity.
        dest.writeTypedList(videoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayFolder> CREATOR = new Parcelable.Creator<PlayFolder>() {
        @Override
        public PlayFolder createFromParcel(Parcel in) {
            return new PlayFolder(in);
        }

        @Override
        public PlayFolder[] newArray(int size) {
            return new PlayFolder[size];
        }
    };
}
