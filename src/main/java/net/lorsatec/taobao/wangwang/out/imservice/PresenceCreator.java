/*
 * Parcelable creator that rebuilds Presence objects through Presence's Parcel constructor and
 * allocates Presence arrays. Presence.CREATOR holds an instance of it.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class PresenceCreator implements Parcelable.Creator {
	@Override
	public  final Object createFromParcel(Parcel arg1) {
		return new Presence(arg1);
	}

	@Override
	public final Object[] newArray(int arg1) {
		return new Presence[arg1];
	}
}
