/*
 * Receiving-side Binder base for ChatSessionListener: a subclass implements onMessage, and
 * onTransact unpacks each incoming call into it. asInterface turns a raw binder into the
 * interface. When the binder lives in this process it returns that local object, and otherwise it
 * wraps the binder in a ChatSessionListenerProxy, so calls go over Binder.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ChatSessionListenerStub extends Binder implements ChatSessionListener {
    public static ChatSessionListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.taobao.net.imservice.IChatSessionListener");
            return (ChatSessionListener)(localInterface != null && localInterface instanceof ChatSessionListener ? (ChatSessionListener)localInterface : new ChatSessionListenerProxy(binder));
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Message message;
        switch (code) {
            case 1:
                data.enforceInterface("com.taobao.net.imservice.IChatSessionListener");
                IChatSession session = ChatSessionStub.asInterface(data.readStrongBinder());
                // The sender writes an int before the message. Nonzero means a Message follows in
                // the parcel; zero means null was sent, and nothing more is read.
                if (data.readInt() != 0) {
                    message = (Message)Message.CREATOR.createFromParcel(data);
                } else {
                    message = null;
                }

                this.onMessage(session, message);
                // Writes the success header that the caller's readException consumes before any
                // result.
                reply.writeNoException();
                return true;
            // Answers a descriptor query with the token string alone, with no exception header.
            case 1598968902:
                reply.writeString("com.taobao.net.imservice.IChatSessionListener");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
