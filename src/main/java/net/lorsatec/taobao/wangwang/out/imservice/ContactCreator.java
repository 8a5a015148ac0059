/*
 * Parcelable creator that rebuilds Contact objects from a Parcel through Contact's Parcel
 * constructor. It also allocates typed Contact arrays for unparcelling.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.net.imservice.Contact;

final class ContactCreator implements Parcelable.Creator {
	@Override
	public  final Object createFromParcel(Parcel arg1) {
		return new Contact(arg1);
	}

	@Override
	public final Object[] newArray(int arg1) {
		return new Contact[arg1];
	}
}
