/*
 * Parcelable, fastjson-mapped holder for a named group of seed links, made of a name and a list of
 * SeedIdBean items. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order: the name first, then the typed list.
 */
package com.evsatix.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SeedBean  implements Parcelable{
	private String seedName;
	@JSONField(name = ("seedLinkList"))
	private List<SeedIdBean> seedLinkList;

	protected SeedBean(Parcel in) {
		seedName = in.readString();
		// Each element is rebuilt through SeedIdBean.CREATOR, so only what SeedIdBean writes
		// survives the round trip.
		seedLinkList = in.createTypedArrayList(SeedIdBean.CREATOR);
	}

	public SeedBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(seedName);
		// A null list is written as a null marker, and createTypedArrayList then yields null on
		// the reading side.
		dest.writeTypedList(seedLinkList);
	}

	public static final Creator<SeedBean> CREATOR = new Creator<SeedBean>() {
		@Override
		public SeedBean createFromParcel(Parcel in) {
			return new SeedBean(in);
		}

		@Override
		public SeedBean[] newArray(int size) {
			return new SeedBean[size];
		}
	};

	public String getSeedName() {
		return seedName;
	}

	public void setSeedName(String seedName) {
		this.seedName = seedName;
	}

	public List<SeedIdBean> getSeedLinkList() {
		return seedLinkList;
	}

	public void setSeedLinkList(List<SeedIdBean> seedLinkList) {
		this.seedLinkList = seedLinkList;
	}
}
