/*
 * Logs out when a dialog button is clicked. It stops ALiService, clears notifications, cleans up
 * and clears the shared accountManager, and returns to the login screen. It does not dismiss
 * activity.dialog, unlike ListTabCancelListener.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.UIHelper;

final class ListTabLogoutListener implements
		android.content.DialogInterface.OnClickListener {
	ListTabLogoutListener(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, ALiService.class);
		activity.stopService(intent);
		NotifyManager.cancelAllNotifications();
		// The null check lets this run safely after an earlier logout has already cleared the
		// manager.
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cleanUp();
			LoginState.accountManager = null;
		}
		UIHelper.showLoginActivity(activity);
	}

	final ListTabActivity activity;
}
