/*
 * Receiving side of Connection: onTransact decodes each numbered transaction into a call of the
 * matching abstract method, which a subclass implements, then writes the outcome into reply. Each
 * of cases 1 to 59 first checks the interface token with enforceInterface, which throws if the
 * caller wrote a different descriptor. It then reads arguments in the order the Connection method
 * declares them, calls the method, and writes the no-exception header followed by any result.
 * These codes and layouts are the wire contract with the proxy, so renumbering a case or
 * reordering its reads breaks callers built against the current layout. When a method throws,
 * writeNoException is never reached, so no success header is written.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class ConnectionStub extends Binder implements Connection {

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Cases 1 to 8 each read one strong binder and pass it through a stub's asInterface to
            // an add or remove method; they read nothing else and write only the header.
            case 1:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.addCallback(ConnectionListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.addGroupListener(ContactListListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.addContactListener(PresenceListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // ChatSessionListenerStub.asInterface returns the caller's own object when it
                // lives in this process and a new ChatSessionListenerProxy otherwise; a null
                // binder yields null.
                this.addSessionListener(ChatSessionListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeCallback(ConnectionListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeGroupListener(ContactListListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeContactListener(PresenceListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // For a remote listener, asInterface builds a fresh proxy on every call. The
                // object removed here is therefore not the one registered through case 4, and
                // matching by object identity will not find it.
                this.removeSessionListener(ChatSessionListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Java evaluates arguments left to right, so the reads consume the parcel in
                // declaration order: string, string, int as boolean, int, four ints as booleans,
                // string. Any nonzero int such as 1 or 2 counts as true, and only 0 is false.
                this.configure(data.readString(), data.readString(), data.readInt() != 0, data.readInt(), data.readInt() != 0, data.readInt() != 0, data.readInt() != 0, data.readInt() != 0, data.readString());
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeSession(data.readString());
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // No arguments and no result, so the reply carries only the exception header.
                this.connect();
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The IAccount result goes back as its binder, not a copy; null is written as a
                // null binder so the caller can map it back to null.
                IAccount session = this.getSession();
                reply.writeNoException();
                reply.writeStrongBinder(session != null ? session.asBinder() : null);
                return true;
            case 13:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // writeString also encodes null, so a null title reaches the caller as null.
                String title = this.getTitle();
                reply.writeNoException();
                reply.writeString(title);
                return true;
            case 14:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                String description = this.getDescription();
                reply.writeNoException();
                reply.writeString(description);
                return true;
            case 15:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // writeTypedList writes the element count, then each element after a presence
                // marker. A null list is sent as count -1, which the reader's createTypedArrayList
                // turns into null.
                List sessions = this.getSessions();
                reply.writeNoException();
                reply.writeTypedList(sessions);
                return true;
            case 16:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The single long is the only argument; the resulting list uses the same typed
                // layout as case 15.
                List messages = this.getMessagesSince(data.readLong());
                reply.writeNoException();
                reply.writeTypedList(messages);
                return true;
            case 17:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                List contacts = this.getContacts();
                reply.writeNoException();
                reply.writeTypedList(contacts);
                return true;
            case 18:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                List groups = this.getGroups();
                reply.writeNoException();
                reply.writeTypedList(groups);
                return true;
            case 19:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The int is passed through as read; no range check happens at this layer.
                this.setState(data.readInt());
                reply.writeNoException();
                return true;
            case 20:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.deleteSession(data.readString());
                reply.writeNoException();
                return true;
            case 21:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Boolean sent as an int: any nonzero value becomes true, and only 0 becomes
                // false.
                this.setEnabled(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 22:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Two strings are read, then the flag int, matching setFlag's parameter order.
                this.setFlag(data.readString(), data.readString(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 23:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int count = this.getCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            case 24:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.setTitle(data.readString());
                reply.writeNoException();
                return true;
            case 25:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.setDescription(data.readString());
                reply.writeNoException();
                return true;
            case 26:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The three strings are read in parameter order; a sender that swaps them would
                // swap their meanings without any error.
                this.setAttribute(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 27:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // id is read before name, matching setName(id, name).
                this.setName(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 28:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeItem(data.readString());
                reply.writeNoException();
                return true;
            case 29:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.setLimit(data.readInt());
                reply.writeNoException();
                return true;
            case 30:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.addContact(data.readString());
                reply.writeNoException();
                return true;
            case 31:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.addGroup(data.readString());
                reply.writeNoException();
                return true;
            case 32:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeContact(data.readString());
                reply.writeNoException();
                return true;
            case 33:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeGroup(data.readString());
                reply.writeNoException();
                return true;
            case 34:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The string is read first, then the int priority.
                this.setPriority(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            case 35:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeHistory(data.readString());
                reply.writeNoException();
                return true;
            case 36:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.setAccount(data.readString());
                reply.writeNoException();
                return true;
            case 37:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The list is rebuilt as an ArrayList of String with createStringArrayList; a
                // length of -1 gives null.
                this.sendBatch(data.createStringArrayList());
                reply.writeNoException();
                return true;
            case 38:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Like case 12, the IChatSession result is returned as a binder reference, or as a
                // null binder for null.
                IChatSession chatSession = this.getChatSession(data.readString());
                reply.writeNoException();
                reply.writeStrongBinder(chatSession != null ? chatSession.asBinder() : null);
                return true;
            case 39:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                List connections = this.getConnections();
                reply.writeNoException();
                // writeList is untyped: each element is written with a type tag, so the reader
                // needs readList or readArrayList with a class loader, unlike the typed lists of
                // cases 15 to 18.
                reply.writeList(connections);
                return true;
            case 40:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                List history = this.getHistory();
                reply.writeNoException();
                // Same untyped layout as case 39.
                reply.writeList(history);
                return true;
            case 41:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.removeBefore(data.readLong());
                reply.writeNoException();
                return true;
            case 42:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The id string is the only argument, and the long result is written after the
                // header.
                long timestamp = this.getTimestamp(data.readString());
                reply.writeNoException();
                reply.writeLong(timestamp);
                return true;
            case 43:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // The long time is read first and the id string second, matching markRead(time,
                // id).
                this.markRead(data.readLong(), data.readString());
                reply.writeNoException();
                return true;
            case 44:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                String account = this.getAccount();
                reply.writeNoException();
                reply.writeString(account);
                return true;
            case 45:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int state = this.getState();
                reply.writeNoException();
                reply.writeInt(state);
                return true;
            case 46:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Cases 46 to 48 each read one long and reply with one int count after the header.
                int sinceCount = this.countSince(data.readLong());
                reply.writeNoException();
                reply.writeInt(sinceCount);
                return true;
            case 47:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int afterCount = this.countAfter(data.readLong());
                reply.writeNoException();
                reply.writeInt(afterCount);
                return true;
            case 48:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int beforeCount = this.countBefore(data.readLong());
                reply.writeNoException();
                reply.writeInt(beforeCount);
                return true;
            case 49:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // writeByteArray sends a length of -1 for null, so the caller can tell a null
                // payload from an empty one.
                byte[] payload = this.getPayload();
                reply.writeNoException();
                reply.writeByteArray(payload);
                return true;
            case 50:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                this.setVisible(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 51:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                String nickname = this.getNickname();
                reply.writeNoException();
                reply.writeString(nickname);
                return true;
            case 52:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Two strings in parameter order, and one int back.
                int itemCount = this.countItems(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(itemCount);
                return true;
            case 53:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Three strings in parameter order, and one int back.
                int itemInCount = this.countItemsIn(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(itemInCount);
                return true;
            case 54:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Cases 54 to 57 each reply with one int. Most read one int index, but case 55
                // reads an int type and then a string id. Indexes are passed through without
                // bounds checks at this layer.
                int readCount = this.readCountAt(data.readInt());
                reply.writeNoException();
                reply.writeInt(readCount);
                return true;
            case 55:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int index = this.findIndex(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(index);
                return true;
            case 56:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int flag = this.getFlagAt(data.readInt());
                reply.writeNoException();
                reply.writeInt(flag);
                return true;
            case 57:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                int value = this.getValueAt(data.readInt());
                reply.writeNoException();
                reply.writeInt(value);
                return true;
            case 58:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                // Same byte-array layout as case 49, including -1 for null.
                byte[] avatar = this.getAvatar();
                reply.writeNoException();
                reply.writeByteArray(avatar);
                return true;
            case 59:
                data.enforceInterface("com.taobao.net.imservice.IConnection");
                String locale = this.getLocale();
                reply.writeNoException();
                reply.writeString(locale);
                return true;
            // Answers a descriptor query with the token string only; no token check and no
            // exception header.
            case 1598968902:
                reply.writeString("com.taobao.net.imservice.IConnection");
                return true;
            // Codes not listed here go to Binder.onTransact, which handles the framework's own
            // codes and returns false for the rest, reporting the code as unhandled.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
