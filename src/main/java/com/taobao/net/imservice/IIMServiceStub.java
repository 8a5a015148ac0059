/*
 * Server-side Binder base for the service contract. The constructor attaches this object under the
 * descriptor, so in-process callers get it directly from queryLocalInterface. onTransact maps each
 * transaction code to one abstract method, reading arguments and writing results in a fixed order.
 * Listener arguments arrive as binders and are converted with the connection-creation listener
 * stub's asInterface. Codes outside the six defined here fall through to Binder.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IIMServiceStub extends Binder implements IIMService {

    /**
     * Attaching here is what makes queryLocalInterface on this binder return this object instead
     * of null.
     */
    public IIMServiceStub() {
        attachInterface(this, "com.taobao.net.imservice.IIMService");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_registerListener: {
                data.enforceInterface(DESCRIPTOR);
                com.taobao.net.imservice.ConnectionCreationListener _arg0;
                _arg0 = com.taobao.net.imservice.ConnectionCreationListenerStub.asInterface(data
                        .readStrongBinder());
                this.registerListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterListener: {
                data.enforceInterface(DESCRIPTOR);
                com.taobao.net.imservice.ConnectionCreationListener _arg0;
                _arg0 = com.taobao.net.imservice.ConnectionCreationListenerStub.asInterface(data
                        .readStrongBinder());
                this.unregisterListener(_arg0);
                reply.writeNoException();
                return true;
            }
            // A null string written by the caller reads back as null and is passed to addContact
            // unchanged.
            case TRANSACTION_addContact: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                this.addContact(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getBinder: {
                // Always answers with a null binder.
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
            case TRANSACTION_removeContact: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                _arg0 = data.readString();
                this.removeContact(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getContacts: {
                data.enforceInterface(DESCRIPTOR);
                java.util.List _result = this.getContacts();
                // writeNoException comes before the list, so the caller's readException succeeds
                // before it reads the result.
                reply.writeNoException();
                // writeList writes the list size and then each element with a type tag, so
                // elements must be values Parcel can write, or writing the reply throws.
                reply.writeList(_result);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    private static final java.lang.String DESCRIPTOR = "com.taobao.net.imservice.IIMService";

    /**
     * Codes are consecutive offsets from FIRST_CALL_TRANSACTION; a client must use the same
     * numbering, so reordering these changes which method each incoming code reaches.
     */
    private static final int TRANSACTION_registerListener = (FIRST_CALL_TRANSACTION + 0);

    private static final int TRANSACTION_unregisterListener = (FIRST_CALL_TRANSACTION + 1);

    private static final int TRANSACTION_addContact = (FIRST_CALL_TRANSACTION + 2);

    /**
     * This code has no matching method in the interface; the handler above answers it without
     * calling into the subclass.
     */
    private static final int TRANSACTION_getBinder = (FIRST_CALL_TRANSACTION + 3);

    private static final int TRANSACTION_removeContact = (FIRST_CALL_TRANSACTION + 4);

    private static final int TRANSACTION_getContacts = (FIRST_CALL_TRANSACTION + 5);
}
