/*
 * Client-side Binder proxy for a listener that receives an old and a new int size. The call writes
 * the interface token and both ints into a Parcel, sends a blocking transaction to the remote
 * binder, and rethrows any exception the remote side wrote into the reply.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ConnectionListenerProxy implements IntPairCallback {
    private IBinder remote;

    ConnectionListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void onSizeChanged(int oldSize,
            int newSize) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IConnectionListener");
            data.writeInt(oldSize);
            data.writeInt(newSize);
            remote.transact(ConnectionListenerStub.TRANSACTION_onSizeChanged, data, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
