/*
 * Parcelable presence record holding an account, a state byte, a client type byte, status text and
 * a priority. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so adding or reordering a field means changing both in step.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("serial")
public class Presence implements Parcelable {

	public Presence() {
	}

	public Presence(Parcel in) {
		this.account = in.readString();
		this.state = in.readByte();
		this.clientType = in.readByte();
		this.statusText = in.readString();
		this.priority = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String account;

	public byte state;

	public byte clientType;

	public String statusText;
	public static final Parcelable.Creator CREATOR = new PresenceCreator();
	public int priority;

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(this.account);
		out.writeByte(this.state);
		out.writeByte(this.clientType);
		out.writeString(this.statusText);
		out.writeInt(this.priority);
	}
}
