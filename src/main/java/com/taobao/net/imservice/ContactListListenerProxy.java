/*
 * Client-side proxy for contact-change callbacks. onContactChanged writes the interface token,
 * then the contact id as a long, the change type string and the status int, and makes a blocking
 * transaction whose reply is checked for a remote exception.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ContactListListenerProxy implements IContactListListener {
    private IBinder remote;

    ContactListListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void onContactChanged(long changedContactId, String changeType,
            int status) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IContactListListener");
            data.writeLong(changedContactId);
            data.writeString(changeType);
            data.writeInt(status);
            // The order of the three writes must match the reads in the stub's onTransact, or the
            // arguments are read as the wrong types.
            remote.transact(ContactListListenerStub.TRANSACTION_onContactChanged, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final IBinder asBinder() {
        return remote;
    }
}
