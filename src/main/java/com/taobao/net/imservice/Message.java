package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message of a session as it crosses the binder: its id (what markReadUntil and
 * deleteMessage take), the contact, the text and the time.
 */
public class Message implements Parcelable {
	public long messageId;
	public String contactId;
	public String content;
	public long time;

	public Message() {
	}

	/** Reads in the order writeToParcel writes. */
	public Message(Parcel in) {
		this.messageId = in.readLong();
		this.contactId = in.readString();
		this.content = in.readString();
		this.time = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(this.messageId);
		out.writeString(this.contactId);
		out.writeString(this.content);
		out.writeLong(this.time);
	}

	public static final Parcelable.Creator CREATOR = new MessageCreator();
}
