package com.taobao.net.auidservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of AuidCallback: writes what AuidCallbackStub reads (code 1, a 0/1 marker, then
 * the Bundle).
 */
final class AuidCallbackProxy implements AuidCallback {
	private IBinder remote;

	AuidCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final void onResult(Bundle bundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.taobao.net.auidservice.IAUIDCallback");
			if (bundle != null) {
				data.writeInt(1);
				bundle.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			this.remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}
}
