/*
 * Parcelable detail record for a film or TV series, mapped from JSON by fastjson, with its episode
 * list and seed collections nested as Parcelable lists. The Parcel constructor and writeToParcel
 * must keep the same field order, and that order differs from the declaration order: year and
 * director come last, after the two lists. A new field must be inserted at the same position on
 * both sides.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 电影或电视剧的详细信息
 * 
 */
public class VideoDetailBean implements Parcelable{

	/**
	 * Values stored in the type field, one for a film and one for a TV series.
	 */
	public static final int TYPE_FILM = 1;
	public static final int TYPE_TV = 2;

	private int type;
	private String cover;
	private String title;
	private String stars;
	private String desc;
	private int fromSerial;
	private int toSerial;
	/**
	 * May be null; writeIntArray and createIntArray carry a null array through the parcel as null.
	 */
	private int[] noPlayLinkSerials;// 没有播放链接的集数
	private String duration;
	private String year;
	private String director;
	@JSONField(name=("episodeList"))
	private List<EpisodeBean> episodeList;
	@JSONField(name=("seedCollectionList"))
	private List<SeedBean> seedCollectionList;

	public VideoDetailBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A mismatch makes every later
	 * read return the wrong value instead of failing.
	 */
	protected VideoDetailBean(Parcel in) {
		type = in.readInt();
		cover = in.readString();
		title = in.readString();
		stars = in.readString();
		desc = in.readString();
		fromSerial = in.readInt();
		toSerial = in.readInt();
		noPlayLinkSerials = in.createIntArray();
		duration = in.readString();
		// List elements are rebuilt through each bean's CREATOR, so EpisodeBean and SeedBean must
		// also keep their own write and read order matched.
		episodeList = in.createTypedArrayList(EpisodeBean.CREATOR);
		seedCollectionList = in.createTypedArrayList(SeedBean.CREATOR);
		year = in.readString();
		director = in.readString();
	}

	public List<SeedBean> getSeedCollectionList() {
		return seedCollectionList;
	}

	public void setSeedCollectionList(List<SeedBean> seedCollectionList) {
		this.seedCollectionList = seedCollectionList;
	}

	/**
	 * Android's Parcelable contract needs this static CREATOR to rebuild instances from a Parcel
	 * and to allocate arrays of them.
	 */
	public static final Creator<VideoDetailBean> CREATOR = new Creator<VideoDetailBean>() {
		@Override
		public VideoDetailBean createFromParcel(Parcel in) {
			return new VideoDetailBean(in);
		}

		@Override
		public VideoDetailBean[] newArray(int size) {
			return new VideoDetailBean[size];
		}
	};

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getFromSerial() {
		return fromSerial;
	}

	public void setFromSerial(int fromSerial) {
		this.fromSerial = fromSerial;
	}

	public int getToSerial() {
		return toSerial;
	}

	public void setToSerial(int toSerial) {
		this.toSerial = toSerial;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this bean.
	 */
	public int[] getNoPlayLinkSerials() {
		return noPlayLinkSerials;
	}

	public void setNoPlayLinkSerials(int[] noPlayLinkSerials) {
		this.noPlayLinkSerials = noPlayLinkSerials;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public List<EpisodeBean> getEpisodeList() {
		return episodeList;
	}

	public void setEpisodeList(List<EpisodeBean> episodeList) {
		this.episodeList = episodeList;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(cover);
		dest.writeString(title);
		dest.writeString(stars);
		dest.writeString(desc);
		dest.writeInt(fromSerial);
		dest.writeInt(toSerial);
		dest.writeIntArray(noPlayLinkSerials);
		dest.writeString(duration);
		dest.writeTypedList(episodeList);
		dest.writeTypedList(seedCollectionList);
		dest.writeString(year);
		dest.writeString(director);
	}
}
