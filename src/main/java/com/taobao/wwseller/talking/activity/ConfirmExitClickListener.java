/*
 * Handles the confirm button of an exit dialog on the friend talking screen: when an account
 * manager exists it is cleaned up, a live tab screen is finished, and the login screen is shown.
 */
package com.taobao.wwseller.talking.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.UIHelper;

final class ConfirmExitClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		if (LoginState.accountManager != null) {
			if (LoginState.accountManager != null) {
				LoginState.accountManager.cleanUp();
			}
			if (ListTabActivity.instance != null) {
				ListTabActivity.instance.finish();
			}
			// Nothing at all happens when LoginState.accountManager is null.
			UIHelper.showLoginActivity(activity);

		}

	}

	ConfirmExitClickListener(FriendTalkingActivity activity) {
		this.activity = activity;

	}

	final FriendTalkingActivity activity;

}
