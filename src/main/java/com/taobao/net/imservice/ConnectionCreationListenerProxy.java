/*
 * Client-side proxy that forwards onConnectionCreated to a remote listener as transaction 1 under
 * the IConnectionCreationListener token.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ConnectionCreationListenerProxy implements ConnectionCreationListener {
    private IBinder remote;

    ConnectionCreationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void onConnectionCreated(Connection connection) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IConnectionCreationListener");
            // A Connection travels as its binder, not by value; null is sent as a null binder,
            // which the stub turns back into a null connection.
            data.writeStrongBinder(connection != null ? connection.asBinder() : null);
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
