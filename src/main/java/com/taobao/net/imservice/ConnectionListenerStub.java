/*
 * Receiving side of the size-change listener. onTransact reads the two ints in the order the proxy
 * wrote them and calls the subclass's onSizeChanged, and asInterface turns a raw IBinder into a
 * callable listener.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ConnectionListenerStub extends Binder implements IntPairCallback {
    /**
     * Cast an IBinder object into an IConnectionListener interface, generating a proxy
     * if needed.
     */
    public static IntPairCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // queryLocalInterface returns the in-process object only if one was attached under
        // DESCRIPTOR; otherwise a proxy wraps the binder, so calls go through transact.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IntPairCallback))) {
            return (IntPairCallback) iin;
        }
        return new ConnectionListenerProxy(obj);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onSizeChanged: {
                // enforceInterface rejects a parcel whose token differs from DESCRIPTOR, so the
                // token string the proxy writes must match it exactly.
                data.enforceInterface(DESCRIPTOR);
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                this.onSizeChanged(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    private static final String DESCRIPTOR = "com.taobao.net.imservice.IConnectionListener";

    static final int TRANSACTION_onSizeChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
