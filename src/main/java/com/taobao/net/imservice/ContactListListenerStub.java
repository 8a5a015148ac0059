/*
 * Dispatching side of the contact-change listener. onTransact checks the token, reads the long,
 * the string and the int back in the proxy's order, and forwards them to the subclass's
 * onContactChanged. asInterface returns the local object when one is attached under DESCRIPTOR and
 * otherwise wraps the binder in a proxy.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ContactListListenerStub extends Binder implements
        com.taobao.net.imservice.IContactListListener {

    public static com.taobao.net.imservice.IContactListListener asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof com.taobao.net.imservice.IContactListListener))) {
            return ((com.taobao.net.imservice.IContactListListener) iin);
        }
        return new ContactListListenerProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // INTERFACE_TRANSACTION lets a caller ask which interface this binder implements; the
            // reply carries just DESCRIPTOR.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onContactChanged: {
                data.enforceInterface(DESCRIPTOR);
                long _arg0;
                _arg0 = data.readLong();
                java.lang.String _arg1;
                _arg1 = data.readString();
                int _arg2;
                _arg2 = data.readInt();
                this.onContactChanged(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled here fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    private static final java.lang.String DESCRIPTOR = "com.taobao.net.imservice.IContactListListener";

    /**
     * With a single method, its code is the first user transaction code; the proxy sends this same
     * constant.
     */
    static final int TRANSACTION_onContactChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
