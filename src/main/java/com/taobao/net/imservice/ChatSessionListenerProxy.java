package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of ChatSessionListener: writes what ChatSessionListenerStub reads (code 1, the
 * session binder, a 0/1 marker, then the message).
 */
final class ChatSessionListenerProxy implements ChatSessionListener {
	private IBinder remote;

	ChatSessionListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final void onMessage(IChatSession session, Message message) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.taobao.net.imservice.IChatSessionListener");
			data.writeStrongBinder(session != null ? session.asBinder() : null);
			if (message != null) {
				data.writeInt(1);
				message.writeToParcel(data, 0);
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
