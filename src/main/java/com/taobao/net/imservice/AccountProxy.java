/*
 * Client side of the IAccount binder interface. Each getter packs the interface descriptor into a
 * fresh Parcel and sends a blocking transaction with a method-specific code over the wrapped
 * IBinder. It then rethrows any exception the remote side wrote and decodes a single String, int
 * or 0/1 boolean from the reply. The codes must match the switch in AccountStub.onTransact, which
 * writes the exception header first and then the value. Both Parcels are recycled in a finally
 * block, so they return to the pool even when transact or readException throws.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Package-private, so it is created within this package, for example by AccountStub.asInterface
 * when the binder has no local IAccount.
 */
final class AccountProxy
	implements IAccount {
	/**
	 * Binder of the remote IAccount; every call goes through it, and asBinder hands it back.
	 */
	private IBinder remote;

	AccountProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final String getAccountId()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The stub's enforceInterface checks this token before reading anything else, so it
			// must be written first.
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			// Code 1 maps to getAccountId on the stub side; flags 0 makes this a two-way call that
			// waits for the reply.
			this.remote.transact(1, data, reply, 0);
			// Rethrows an exception the service wrote; on success it consumes the no-exception
			// header, so readString starts at the value.
			reply.readException();
			String str = reply.readString();
			return str;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final int getStatus()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			return i;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final String getAccountName()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(2, data, reply, 0);
			reply.readException();
			String str = reply.readString();
			return str;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * Code 8; the stub encodes the boolean as 1 or 0, so any nonzero int reads as true.
	 */
	@Override
	public final boolean isFlag8Set()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(8, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isFlag20Set()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(9, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isFlag2Set()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(7, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isFlag1Set()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(5, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isPasswordNull()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(10, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean isFlag4Set()
			throws RemoteException {
		boolean bool = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(6, data, reply, 0);
			reply.readException();
			int i = reply.readInt();
			if (i != 0)
				bool = true;
			return bool;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final String getPhone()
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.aliyun.mobile.imservice.IAccount");
			this.remote.transact(3, data, reply, 0);
			reply.readException();
			String str = reply.readString();
			return str;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
