package com.taobao.wwseller.goodfriend.activity;

import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs this profile's data by passing a one-element list holding contactId to syncContacts.
 */
final class FriendRefreshThread extends Thread {
	final MyInforActivity activity;

	FriendRefreshThread(MyInforActivity myinforactivity) {
		activity = myinforactivity;
	}

	@Override
	public final void run() {
		super.run();
		final List list = new ArrayList();
		list.add(activity.contactId);
		LoginState.accountManager.aliwwService.syncContacts(list);
	}
}
