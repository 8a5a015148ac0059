/*
 * Parcelable creator that rebuilds Message objects through Message's Parcel constructor. It also
 * allocates typed Message arrays for unparcelling.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.net.imservice.Message;

final class MessageCreator implements Parcelable.Creator {
	@Override
	public  final Object createFromParcel(Parcel arg1) {
		return new Message(arg1);
	}

	@Override
	public final Object[] newArray(int arg1) {
		return new Message[arg1];
	}
}
