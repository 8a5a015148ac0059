/*
 * Rebuilds Group objects through Group's Parcel constructor and allocates Group arrays of the
 * requested size.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupCreator
implements
Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new Group(parcel);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new Group[size];
	}
}
