/*
 * Parcelable tribe record. writeToParcel and the Parcel constructor must keep the same field
 * order: id, name, member limit, member count, description, create time, state, update time,
 * flags. This order differs from the declaration order.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

public class Tribe
implements Parcelable {
	public static final Parcelable.Creator CREATOR = new TribeCreator();
	public String tribeId;
	public String tribeName;
	public int memberLimit;
	public int memberCount;
	public String description;
	public long createTime;
	public int flags;
	public int state;
	/**
	 * The reserved fields are never parceled, so an unparceled Tribe always has them at 0.
	 */
	public int reserved1 = 0;
	public int reserved2 = 0;
	public int reserved3 = 0;
	public long updateTime;

	public Tribe(Parcel in) {
		this.tribeId = in.readString();
		this.tribeName = in.readString();
		this.memberLimit = in.readInt();
		this.memberCount = in.readInt();
		this.description = in.readString();
		this.createTime = in.readLong();
		this.state = in.readInt();
		this.updateTime = in.readLong();
		this.flags = in.readInt();
	}

	public Tribe() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.tribeId);
		// A null name is rejected with an exception, while a null id or description is written as
		// it is.
		if (this.tribeName == null) {
			throw new NullPointerException("null tribeName");
		}
		out.writeString(this.tribeName);
		out.writeInt(this.memberLimit);
		out.writeInt(this.memberCount);
		out.writeString(this.description);
		out.writeLong(this.createTime);
		out.writeInt(this.state);
		out.writeLong(this.updateTime);
		out.writeInt(this.flags);
	}
}
