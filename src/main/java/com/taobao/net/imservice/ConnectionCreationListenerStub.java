/*
 * Receiving base for ConnectionCreationListener. asInterface maps a binder to a local listener or
 * to a ConnectionCreationListenerProxy. onTransact decodes transaction 1 into a call of the
 * subclass's onConnectionCreated, and unknown codes fall through to Binder's own handling.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectionCreationListenerStub extends Binder implements ConnectionCreationListener {
    public static ConnectionCreationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.taobao.net.imservice.IConnectionCreationListener");
            return (ConnectionCreationListener)(localInterface != null && localInterface instanceof ConnectionCreationListener ? (ConnectionCreationListener)localInterface : new ConnectionCreationListenerProxy(binder));
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.taobao.net.imservice.IConnectionCreationListener");

                IBinder binder = data.readStrongBinder();
                Connection connection;
                // A null binder means the sender passed null, so the listener receives null rather
                // than a proxy.
                if (binder == null) {
                    connection = null;
                } else {
                    // A sender in the same process gets its own Connection object back. For a
                    // remote binder a ConnectionProxy is built, so later calls go over Binder.
                    IInterface localInterface = binder.queryLocalInterface("com.taobao.net.imservice.IConnection");
                    connection = localInterface != null && localInterface instanceof Connection ? (Connection) localInterface : new ConnectionProxy(binder);
                }

                this.onConnectionCreated(connection);
                reply.writeNoException();
                return true;
            // Answers a descriptor query with the token string only, with no exception header.
            case 1598968902:
                reply.writeString("com.taobao.net.imservice.IConnectionCreationListener");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
