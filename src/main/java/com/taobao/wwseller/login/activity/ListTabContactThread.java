package com.taobao.wwseller.login.activity;

import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.wangwang.friend.CommandSender;

/**
 * Sends the contact info request off the caller's thread. LoginState.accountManager must be
 * non-null when it runs.
 */
final class ListTabContactThread extends Thread {
	ListTabContactThread(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		super.run();
		CommandSender.requestContactInfo(LoginState.accountManager.accountModel
				.getContact());
	}

	final ListTabActivity activity;
}
