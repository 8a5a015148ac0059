package com.taobao.wwseller.login.ui;

import android.content.DialogInterface;

import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.login.session.LoginState;

final class AddFriendClickListener implements DialogInterface.OnClickListener {

	final AddFriendDialog dialog;

	AddFriendClickListener(final AddFriendDialog addFriendDialog) {
		dialog = addFriendDialog;
	}

	public final void onClick(final DialogInterface dialogInterface, final int which) {
		// The same Region check runs again at click time. With no account service the click does
		// nothing.
		if (!Region.isValidCode(dialog.contact.groupId)) {
			if (LoginState.accountManager != null && LoginState.accountManager.aliwwService != null) {
				LoginState.accountManager.aliwwService.removeContact(dialog.contact.rawId);
			}
		}
	}
}
