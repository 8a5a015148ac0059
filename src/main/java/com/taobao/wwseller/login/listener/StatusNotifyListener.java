package com.taobao.wwseller.login.listener;

/**
 * Told by AccountManager when the account's or a contact's status changes (signature, verify
 * type, black list, group, presence, hang-up).
 */
public interface StatusNotifyListener {

	void onOffline();

	void onStatusChanged(int status);
}
