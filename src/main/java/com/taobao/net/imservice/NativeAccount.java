/*
 * Account snapshot built from a native handle. The constructor fetches the id, phone, flags,
 * status and null-password marker once through ConnectionAdapter's native calls. The getters then
 * serve these cached values over binder.
 */
package com.taobao.net.imservice;

import java.io.UnsupportedEncodingException;

public final class NativeAccount extends AccountStub {
	private String accountId;
	private String accountName;
	private String phone;
	private int flags;
	private char status;
	private boolean pwdNull;
	private boolean flag8;
	private boolean flag20;

	public NativeAccount(int handle) {
		byte[] idBytes = ConnectionAdapter.nGetAcntID(handle);
		byte[] phoneBytes = ConnectionAdapter.nGetAcntPhone(handle);
		try {
			// The id and phone arrive as GBK bytes, and a null array becomes an empty string. The
			// name is then cut from index 8 of the id, so "abcdefghXY" yields "XY", and an id of 8
			// or fewer characters yields an empty name.
			if (idBytes != null)
				this.accountId = new String(idBytes, 0, idBytes.length, "GBK");
			else
				this.accountId = new String("");
			if (phoneBytes != null)
				this.phone = new String(phoneBytes, 0, phoneBytes.length, "GBK");
			else
				this.phone = new String("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// the account name follows an 8-character prefix of the id
		if (this.accountId.length() > 8)
			this.accountName = this.accountId.substring(8);
		else
			this.accountName = new String("");
		this.flags = ConnectionAdapter.nGetAcntFlag(handle);
		// The native status is narrowed to a char and widened again in getStatus, so only its low
		// 16 bits survive, as an unsigned value: -1 becomes 65535.
		this.status = (char) ConnectionAdapter.nGetAcntStatus(handle);
		this.pwdNull = ConnectionAdapter.nIsPwdNull(handle);
		// Example: flags 0x2A set bits 0x20, 0x08 and 0x02, so flag20, flag8 and isFlag2Set are
		// true, while isFlag1Set and isFlag4Set are false.
		if ((this.flags & 0x8) != 0) {
			this.flag8 = true;
		} else {
			this.flag8 = false;
		}
		if ((this.flags & 0x20) != 0) {
			this.flag20 = true;
		} else {
			this.flag20 = false;
		}
	}

	@Override
	public final String getAccountId() {
		return this.accountId;
	}

	@Override
	public final int getStatus() {
		return this.status;
	}

	@Override
	public final String getAccountName() {
		return this.accountName;
	}

	@Override
	public final boolean isFlag8Set() {
		return this.flag8;
	}

	@Override
	public final boolean isFlag20Set() {
		return this.flag20;
	}

	@Override
	public final boolean isFlag2Set() {
		return 2 == (this.flags & 0x2);
	}

	@Override
	public final boolean isFlag1Set() {
		return 1 == (this.flags & 0x1);
	}

	@Override
	public final boolean isPasswordNull() {
		return this.pwdNull;
	}

	@Override
	public final boolean isFlag4Set() {
		return 4 == (this.flags & 0x4);
	}

	@Override
	public final String getPhone() {
		return this.phone;
	}
}
