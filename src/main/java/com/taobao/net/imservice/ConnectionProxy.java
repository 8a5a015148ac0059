/*
 * Forwards each Connection call across a binder to a remote service and turns the reply back into
 * Java values. Each remote method follows one sequence: obtain two pooled parcels, write the
 * interface token and then the arguments, call transact with its own code, call readException,
 * read any result, and recycle both parcels in finally. The codes 1 through 59 are each used by
 * exactly one method, so the remote side can tell the calls apart by code alone. The only state is
 * the remote binder, and nothing on this side enforces an order of calls.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client-side binder proxy for the IConnection interface; each call marshals its
 * arguments and sends them to the remote service under a fixed transaction code.
 */
final class ConnectionProxy implements Connection {
	/**
	 * Binder that every transaction goes through. It is assigned only in the constructor and is
	 * also what asBinder returns.
	 */
	private IBinder remote;

	/**
	 * Stores the binder without checking it. With a null binder, construction still succeeds and
	 * the first remote call then fails with a NullPointerException at transact.
	 */
	ConnectionProxy(IBinder b) {
		remote = b;
	}

	/**
	 * Sends an int and then a string under code 55, and returns the int that the remote side
	 * writes after the exception header.
	 */
	@Override
	public final int findIndex(int paramInt, String name) throws RemoteException {
		// Both parcels come from a shared pool and must not be touched after the recycle calls in
		// finally. For that reason each result is read out inside the try block.
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The token goes first because the receiving side reads it before any argument. Every
			// method here writes the same descriptor string.
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			// Arguments are written in the order the remote side reads them. Swapping the int and
			// the string here would misalign every later read on the other side.
			out.writeInt(paramInt);
			out.writeString(name);

			// Flag 0 makes this a two-way call, so the calling thread waits until the remote side
			// has filled in reply.
			remote.transact(55, out, reply, 0);

			// Reads the exception header at the front of reply and rethrows any exception the
			// remote side wrote. The int result comes after that header, so readInt must follow
			// this call.
			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			// Because recycling happens in finally, both parcels go back to the pool even when
			// transact or readException throws.
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one long under code 16 and rebuilds the returned list element by element with
	 * Contact.CREATOR.
	 */
	@Override
	public final List getMessagesSince(long paramLong) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);

			remote.transact(16, out, reply, 0);

			reply.readException();
			// createTypedArrayList builds a new ArrayList, or returns null when the remote side
			// wrote a null list. The creator must match the type the remote side wrote, or the
			// element reads drift out of step.
			List ret = reply.createTypedArrayList(Contact.CREATOR);
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends only the token, under code 11. There is no result to read, but readException still
	 * runs so that a remote failure reaches the caller.
	 */
	@Override
	public final void connect() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(11, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one int under code 19. getState reads an int back under a different code, 45.
	 */
	@Override
	public final void setState(int paramInt) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramInt);

			remote.transact(19, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Writes the long before the string under code 43, following the parameter order.
	 */
	@Override
	public final void markRead(long paramLong, String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);
			out.writeString(paramString);

			remote.transact(43, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Registers under code 3. removeContactListener sends the same listener's binder under code 7.
	 */
	@Override
	public final void addContactListener(PresenceListener paramPresenceListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			// The null check avoids calling asBinder on null, so a null listener reaches the
			// remote side as a null binder instead of throwing here.
			out.writeStrongBinder(paramPresenceListener != null ? paramPresenceListener.asBinder() : null);

			remote.transact(3, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Registers under code 4. removeSessionListener sends the same kind of binder under code 8.
	 */
	@Override
	public final void addSessionListener(ChatSessionListener paramChatSessionListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramChatSessionListener != null ? paramChatSessionListener.asBinder() : null);

			remote.transact(4, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Code 1 here pairs with code 5 in removeCallback. Both send the callback's binder, or null.
	 */
	@Override
	public final void addCallback(IntPairCallback paramIntPairCallback) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramIntPairCallback != null ? paramIntPairCallback.asBinder() : null);

			remote.transact(1, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Code 2 here pairs with code 6 in removeGroupListener.
	 */
	@Override
	public final void addGroupListener(IContactListListener paramIContactListListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramIContactListListener != null ? paramIContactListListener.asBinder() : null);

			remote.transact(2, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * removeSession (code 10) and deleteSession (code 20) both send one string, but under separate
	 * codes, so the remote side receives them as distinct calls.
	 */
	@Override
	public final void removeSession(String id) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);

			remote.transact(10, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Writes the string and then the int under code 34.
	 */
	@Override
	public final void setPriority(String id, int priority) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);
			out.writeInt(priority);

			remote.transact(34, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void setName(String id, String name) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);
			out.writeString(name);

			remote.transact(27, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Three strings are written in parameter order (id, key, value) under code 26.
	 */
	@Override
	public final void setAttribute(String id, String key, String value) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);
			out.writeString(key);
			out.writeString(value);

			remote.transact(26, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void setFlag(String id, String flag, boolean value) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);
			out.writeString(flag);
			// Booleans travel as ints, true as 1 and false as 0. For example, setFlag(id, flag,
			// true) sends id, flag and then 1.
			out.writeInt(value ? 1 : 0);

			remote.transact(22, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Writes nine values under code 9 in parameter order: two strings, six ints and a final
	 * string.
	 */
	@Override
	public final void configure(String id, String name, boolean show, int disposition, boolean enabled, boolean visible, boolean hilite, boolean press, String locale)
			throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(id);
			out.writeString(name);
			// Each boolean becomes 1 or 0, while disposition passes through unchanged. With
			// show=true, disposition=2, enabled=false, visible=true, hilite=false and press=false,
			// the six ints sent are 1, 2, 0, 1, 0, 0.
			out.writeInt(show ? 1 : 0);
			out.writeInt(disposition);
			out.writeInt(enabled ? 1 : 0);
			out.writeInt(visible ? 1 : 0);
			out.writeInt(hilite ? 1 : 0);
			out.writeInt(press ? 1 : 0);
			out.writeString(locale);

			remote.transact(9, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void sendBatch(List paramList) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			// writeStringList sends the element count and then each string in order. A null list
			// is sent as a count of -1.
			out.writeStringList(paramList);

			remote.transact(37, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends the boolean as 1 or 0 under code 21. setVisible uses the same encoding under code 50.
	 */
	@Override
	public final void setEnabled(boolean paramBoolean) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramBoolean ? 1 : 0);

			remote.transact(21, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Returns the remote binder itself, so writing this proxy into another parcel hands over the
	 * remote object, not a local one.
	 */
	@Override
	public final IBinder asBinder() {
		return remote;
	}

	/**
	 * Two strings in, one int out, under code 52. countItemsIn adds a third string and uses code
	 * 53.
	 */
	@Override
	public final int countItems(String paramString1, String paramString2) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString1);
			out.writeString(paramString2);

			remote.transact(52, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final int countItemsIn(String paramString1, String paramString2, String paramString3) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString1);
			out.writeString(paramString2);
			out.writeString(paramString3);

			remote.transact(53, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 12 and reads back a binder rather than a value.
	 */
	@Override
	public final IAccount getSession() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(12, out, reply, 0);

			reply.readException();
			// The binder read from the reply is passed to AccountStub.asInterface, and whatever
			// that returns is handed to the caller.
			IAccount ret = AccountStub.asInterface(reply.readStrongBinder());
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one int under code 29 and reads no result.
	 */
	@Override
	public final void setLimit(int paramInt) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramInt);

			remote.transact(29, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one long under code 41 and reads no result.
	 */
	@Override
	public final void removeBefore(long paramLong) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);

			remote.transact(41, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Unregisters under code 7, the counterpart of code 3 in addContactListener.
	 */
	@Override
	public final void removeContactListener(PresenceListener paramPresenceListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramPresenceListener != null ? paramPresenceListener.asBinder() : null);

			remote.transact(7, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void removeSessionListener(ChatSessionListener paramChatSessionListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramChatSessionListener != null ? paramChatSessionListener.asBinder() : null);

			remote.transact(8, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void removeCallback(IntPairCallback paramIntPairCallback) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramIntPairCallback != null ? paramIntPairCallback.asBinder() : null);

			remote.transact(5, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void removeGroupListener(IContactListListener paramIContactListListener) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeStrongBinder(paramIContactListListener != null ? paramIContactListListener.asBinder() : null);

			remote.transact(6, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void deleteSession(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(20, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void setVisible(boolean paramBoolean) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramBoolean ? 1 : 0);

			remote.transact(50, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * One int argument and one int result under code 54. getFlagAt (56) and getValueAt (57) have
	 * the same shape.
	 */
	@Override
	public final int readCountAt(int paramInt) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramInt);

			remote.transact(54, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * countSince (46), countAfter (47) and countBefore (48) each send one long and read back one
	 * int.
	 */
	@Override
	public final int countSince(long paramLong) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);

			remote.transact(46, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Reads a single string under code 13. readString returns null if the remote side wrote a null
	 * string.
	 */
	@Override
	public final String getTitle() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(13, out, reply, 0);

			reply.readException();
			String ret = reply.readString();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one string under code 24, and getTitle reads one back under code 13.
	 */
	@Override
	public final void setTitle(String title) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(title);

			remote.transact(24, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final int getFlagAt(int paramInt) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramInt);

			remote.transact(56, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final int countAfter(long paramLong) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);

			remote.transact(47, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Same shape as getTitle, under code 14. setDescription writes under code 25.
	 */
	@Override
	public final String getDescription() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(14, out, reply, 0);

			reply.readException();
			String ret = reply.readString();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void setDescription(String description) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(description);

			remote.transact(25, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final int getValueAt(int paramInt) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeInt(paramInt);

			remote.transact(57, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final int countBefore(long paramLong) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeLong(paramLong);

			remote.transact(48, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 15. Unlike getContacts, this list is rebuilt with
	 * Group.CREATOR.
	 */
	@Override
	public final List getSessions() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(15, out, reply, 0);

			reply.readException();
			List ret = reply.createTypedArrayList(Group.CREATOR);
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one string under code 28 and reads no result.
	 */
	@Override
	public final void removeItem(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(28, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 17 and rebuilds the list with Contact.CREATOR.
	 */
	@Override
	public final List getContacts() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(17, out, reply, 0);

			reply.readException();
			List ret = reply.createTypedArrayList(Contact.CREATOR);
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * addContact (30) and removeContact (32) each send one string. addGroup (31) and removeGroup
	 * (33) do the same.
	 */
	@Override
	public final void addContact(String name) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(name);

			remote.transact(30, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 18. The elements are rebuilt with Contact.CREATOR.
	 */
	@Override
	public final List getGroups() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(18, out, reply, 0);

			reply.readException();
			List ret = reply.createTypedArrayList(Contact.CREATOR);
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void addGroup(String name) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(name);

			remote.transact(31, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends only the token under code 23 and returns the int from the reply.
	 */
	@Override
	public final int getCount() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(23, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void removeContact(String name) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(name);

			remote.transact(32, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 39, and the list comes back untyped.
	 */
	@Override
	public final List getConnections() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(39, out, reply, 0);

			reply.readException();
			// readArrayList reads each value by its own type tag, resolving Parcelable classes
			// through this proxy's class loader. The element types therefore depend on what the
			// remote side wrote.
			List ret = reply.readArrayList(getClass().getClassLoader());
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void removeGroup(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(33, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Same untyped list read as getConnections, under code 40.
	 */
	@Override
	public final List getHistory() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(40, out, reply, 0);

			reply.readException();
			List ret = reply.readArrayList(getClass().getClassLoader());
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one string under code 35 and reads no result.
	 */
	@Override
	public final void removeHistory(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(35, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Reads a string under code 44. setAccount sends one under code 36.
	 */
	@Override
	public final String getAccount() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(44, out, reply, 0);

			reply.readException();
			String ret = reply.readString();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final void setAccount(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(36, out, reply, 0);

			reply.readException();
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 45 and returns the int from the reply.
	 */
	@Override
	public final int getState() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(45, out, reply, 0);

			reply.readException();
			int ret = reply.readInt();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one string under code 38 and reads back a binder.
	 */
	@Override
	public final IChatSession getChatSession(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(38, out, reply, 0);

			reply.readException();
			// The returned binder is passed to ChatSessionStub.asInterface to produce the
			// IChatSession the caller receives.
			IChatSession ret = ChatSessionStub.asInterface(reply.readStrongBinder());
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends one string under code 42. The reply carries a 64-bit value, so it is read with
	 * readLong rather than readInt.
	 */
	@Override
	public final long getTimestamp(String paramString) throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");
			out.writeString(paramString);

			remote.transact(42, out, reply, 0);

			reply.readException();
			long ret = reply.readLong();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Sends no arguments under code 49 and returns the byte array from the reply.
	 */
	@Override
	public final byte[] getPayload() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(49, out, reply, 0);

			reply.readException();
			// createByteArray allocates a new array sized from the length the remote side wrote,
			// or returns null if it wrote a null array.
			byte[] ret = reply.createByteArray();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	@Override
	public final String getNickname() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(51, out, reply, 0);

			reply.readException();
			String ret = reply.readString();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Same byte array read as getPayload, under code 58.
	 */
	@Override
	public final byte[] getAvatar() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(58, out, reply, 0);

			reply.readException();
			byte[] ret = reply.createByteArray();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}

	/**
	 * Highest code in use, 59. It reads a single string that may be null.
	 */
	@Override
	public final String getLocale() throws RemoteException {
		Parcel out = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			out.writeInterfaceToken("com.taobao.net.imservice.IConnection");

			remote.transact(59, out, reply, 0);

			reply.readException();
			String ret = reply.readString();
			return ret;
		} finally {
			reply.recycle();
			out.recycle();
		}
	}
}
