/*
 * Holds one contact row and copies it to and from an Android Parcel. The Parcel constructor reads
 * the fields in exactly the order and types that writeToParcel writes them, so the two must change
 * together. Group ids use the Group values, and oldGroupId keeps the group that a blacklisted
 * contact came from.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single contact entry that can be passed through a Parcel.
 */
public class Contact implements Parcelable {
	public String contactId;

	public String displayName;

	public long groupId;

	public String pinyin;
	public String extra;

	public int flags;
	public String remark;
	public long oldGroupId;
	public int unreadCount;

	public final String getContactId() {
		return this.contactId;
	}

	public final String getDisplayName() {
		return this.displayName;
	}

	public final long getGroupId() {
		return this.groupId;
	}

	public Contact(Parcel paramParcel) {
		this.contactId = paramParcel.readString();
		this.displayName = paramParcel.readString();
		this.groupId = paramParcel.readLong();
		this.pinyin = paramParcel.readString();
		this.extra = paramParcel.readString();
		this.flags = paramParcel.readInt();
		this.remark = paramParcel.readString();
		this.oldGroupId = paramParcel.readLong();
		this.unreadCount = paramParcel.readInt();
	}

	public Contact() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getExtra() {
		return this.extra;
	}

	/**
	 * The status is the low five bits of flags; for example, flags 0x25 gives 5.
	 */
	public final int getStatus() {
		return this.flags & 0x1F;
	}

	/**
	 * displayName and pinyin must be non-null before parceling. Otherwise a NullPointerException
	 * is thrown partway through, after contactId has already been written.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeString(this.contactId);
		if (this.displayName == null) {
			throw new NullPointerException("null displayName");
		}
		paramParcel.writeString(this.displayName);
		paramParcel.writeLong(this.groupId);
		if (this.pinyin == null)
			throw new NullPointerException("null pinyin");
		paramParcel.writeString(this.pinyin);
		paramParcel.writeString(this.extra);
		paramParcel.writeInt(this.flags);
		paramParcel.writeString(this.remark);
		paramParcel.writeLong(this.oldGroupId);
		paramParcel.writeInt(this.unreadCount);
	}

	/**
	 * CREATOR is what Android uses to rebuild Contact objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ContactCreator();

	public final long getOldGroupId() {
		return this.oldGroupId;
	}

	public final int getUnreadCount() {
		return this.unreadCount;
	}
}
