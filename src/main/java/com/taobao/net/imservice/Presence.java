/*
 * Carries a contact's presence: the id, a one-byte status and mode, a status text and flags. It is
 * parcelable, and the Parcel constructor reads the fields in the same order and types that
 * writeToParcel writes them, so the two must change together.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

public class Presence implements Parcelable {

	public String contactId;
	public byte status;
	public byte mode;
	public String statusText;
	public int flags;

	public Presence() {
	}

	public Presence(Parcel paramParcel) {
		this.contactId = paramParcel.readString();
		this.status = paramParcel.readByte();
		this.mode = paramParcel.readByte();
		this.statusText = paramParcel.readString();
		this.flags = paramParcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeString(this.contactId);
		paramParcel.writeByte(this.status);
		paramParcel.writeByte(this.mode);
		paramParcel.writeString(this.statusText);
		paramParcel.writeInt(this.flags);
	}

	public static final Parcelable.Creator CREATOR = new PresenceCreator();
}
