/*
 * Parcelable creator that rebuilds Group objects through Group's Parcel constructor and allocates
 * Group arrays. Group.CREATOR holds an instance of it.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator implements Parcelable.Creator {
	@Override
	public  final Object createFromParcel(Parcel arg1) {
		return new Group(arg1);
	}

	@Override
	public final Object[] newArray(int arg1) {
		return new Group[arg1];
	}
}
