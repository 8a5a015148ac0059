/*
 * Client-side proxy for IChatSession that turns each remote method into a Binder transaction on
 * the held binder. Each one obtains a request and a reply Parcel and writes the interface token,
 * then the arguments in declaration order, then calls transact with a fixed code. readException
 * then rethrows any failure the other side reported, the result is read, and both parcels are
 * recycled in finally. The codes 1 to 9 and the argument layouts form the wire contract with the
 * receiving stub, so changing either on one side alone breaks decoding.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class ChatSessionProxy implements IChatSession {
    /**
     * Binder of the serving side; every call is sent through it, and asBinder hands it back
     * unchanged.
     */
    private IBinder remote;

    ChatSessionProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void sendText(String text, boolean flag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            data.writeString(text);
            // The boolean travels as an int, 1 for true and 0 for false, so the receiving side
            // must read an int at this position.
            data.writeInt(flag ? 1 : 0);
            // Flags 0 makes this a blocking two-way call: transact returns only after the other
            // side has filled reply.
            this.remote.transact(2, data, reply, 0);
            // Rethrows an exception that the remote method reported, so an error header is never
            // read as data.
            reply.readException();
        } finally {
            // Recycled in finally so both pooled parcels are returned even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getTargetId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String targetId;
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // Read only after readException has passed; the remote side may have written null,
            // which comes back as null.
            targetId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return targetId;
    }

    @Override
    public final void clearHistory() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public final int getUnreadCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int unreadCount;
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            unreadCount = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return unreadCount;
    }

    @Override
    public final List getMessagesSince(long since, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        List messages;
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            // since is written as a long and count as an int, and the receiver must read them in
            // this order.
            data.writeLong(since);
            data.writeInt(count);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            // createTypedArrayList reads a length followed by that many Message entries. A length
            // of -1 yields null rather than an empty list, so callers must allow for null.
            messages = reply.createTypedArrayList(Message.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }

        return messages;
    }

    @Override
    public final int getMessageCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int messageCount;
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            messageCount = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return messageCount;
    }

    @Override
    public final List getMessagesByIndex(int start, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        List messages;
        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            // start goes before count; swapping them on either side would silently swap the
            // meaning of the two ints.
            data.writeInt(start);
            data.writeInt(count);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            // Same typed-list layout as getMessagesSince, including null for a length of -1.
            messages = reply.createTypedArrayList(Message.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }

        return messages;
    }

    @Override
    public final void markReadUntil(long messageId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            // Only the long id is sent, under code 8; the reply carries nothing but the exception
            // header.
            data.writeLong(messageId);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public final void deleteMessage(long messageId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.taobao.net.imservice.IChatSession");
            data.writeLong(messageId);
            // Same layout as markReadUntil but under code 9, so the two calls differ only by their
            // transaction code.
            this.remote.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }
}
