/*
 * Four no-argument callbacks, one for each outcome of adding a contact.
 */
package com.taobao.wwseller.login.listener;

public interface OpContactListener {
	void onAddContactSuccess();

	void onAddContactFailed();

	void onAddContactVerify();

	void onAddContactRejected();
}
