/*
 * Stores a group's id and name and parcels them in that order. The static ids include the negative
 * pseudo-groups -11 (blacklist) and -1111 (subscribed), which ConnectionAdapter also compares
 * against as literals.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact group.
 */
public class Group implements Parcelable {

	public long groupId;
	public String name;

	public final String getName() {
		return this.name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeLong(this.groupId);
		paramParcel.writeString(this.name);
	}

	public Group(Parcel paramParcel) {
		this.groupId = paramParcel.readLong();
		this.name = paramParcel.readString();
	}

	public Group() {
	}

	public static final Parcelable.Creator CREATOR = new GroupCreator();

	/**
	 * These are plain static fields set in the static block, not compile-time constants.
	 */
	public static long GROUP_DEFAULT;
	public static long GROUP_ALL;
	public static long GROUP_BLACKLIST;
	public static long GROUP_STRANGERS;
	public static long GROUP_SUBSCRIBED;

	static {
		GROUP_DEFAULT = 0L;
		GROUP_ALL = 1L;
		GROUP_BLACKLIST = -11L;
		GROUP_STRANGERS = -111L;
		GROUP_SUBSCRIBED = -1111L;
	}
}
