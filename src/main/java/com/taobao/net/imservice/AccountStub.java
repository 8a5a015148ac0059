/*
 * Server side of IAccount: a Binder subclass whose onTransact reads the interface token, calls the
 * matching abstract getter, and writes a no-exception header followed by the result. A subclass
 * such as NativeAccount implements those getters. asInterface lets callers obtain an IAccount from
 * any IBinder: the local object directly in-process, or an AccountProxy otherwise. Transaction
 * codes 1 to 10 pair with the codes AccountProxy sends.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AccountStub extends Binder
	implements IAccount {

	public AccountStub() {
		// Registers this object under the descriptor, so queryLocalInterface in asInterface finds
		// it and same-process callers skip the Parcel round trip.
		attachInterface(this, "com.aliyun.mobile.imservice.IAccount");
	}

	/**
	 * Returns null for a null binder. Returns the local object when its descriptor is registered
	 * and it implements IAccount, and otherwise a proxy that marshals each call.
	 */
	public static IAccount asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface localInterface = binder
				.queryLocalInterface("com.aliyun.mobile.imservice.IAccount");
		if ((localInterface != null) && ((localInterface instanceof IAccount)))
			return (IAccount) localInterface;
		return new AccountProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data,
							  Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
			default:
				// Codes not listed here go to Binder's own onTransact.
				return super.onTransact(code, data, reply,
						flags);
			case 1:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				String accountId = getAccountId();
				reply.writeNoException();
				reply.writeString(accountId);
				return true;
			case 4:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				int status = getStatus();
				reply.writeNoException();
				reply.writeInt(status);
				return true;
			case 2:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				String accountName = getAccountName();
				reply.writeNoException();
				reply.writeString(accountName);
				return true;
			case 8:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean flag8Set = isFlag8Set();
				reply.writeNoException();
				// Booleans travel as int 1 or 0, matching the nonzero test on the proxy side.
				int flag8Value = 0;
				if (flag8Set)
					flag8Value = 1;
				reply.writeInt(flag8Value);
				return true;
			case 9:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean flag20Set = isFlag20Set();
				reply.writeNoException();
				int flag20Value = 0;
				if (flag20Set)
					flag20Value = 1;
				reply.writeInt(flag20Value);
				return true;
			case 7:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean flag2Set = isFlag2Set();
				reply.writeNoException();
				int flag2Value = 0;
				if (flag2Set)
					flag2Value = 1;
				reply.writeInt(flag2Value);
				return true;
			case 5:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean flag1Set = isFlag1Set();
				reply.writeNoException();
				int flag1Value = 0;
				if (flag1Set)
					flag1Value = 1;
				reply.writeInt(flag1Value);
				return true;
			case 10:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean passwordNull = isPasswordNull();
				reply.writeNoException();
				int passwordNullValue = 0;
				if (passwordNull)
					passwordNullValue = 1;
				reply.writeInt(passwordNullValue);
				return true;
			case 6:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				boolean flag4Set = isFlag4Set();
				reply.writeNoException();
				int flag4Value = 0;
				if (flag4Set)
					flag4Value = 1;
				reply.writeInt(flag4Value);
				return true;
			case 3:
				data
						.enforceInterface("com.aliyun.mobile.imservice.IAccount");
				String phone = getPhone();
				reply.writeNoException();
				reply.writeString(phone);
				return true;
			// interface descriptor query
			case 1598968902:
		}
		// Only the descriptor query reaches this point, since every other case returns inside the
		// switch; the reply is the bare descriptor with no exception header.
		reply.writeString("com.aliyun.mobile.imservice.IAccount");
		return true;
	}
}
