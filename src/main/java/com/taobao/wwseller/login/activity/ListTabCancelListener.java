/*
 * Runs when the ListTabActivity dialog is cancelled. It dismisses that dialog, stops ALiService,
 * clears all notifications, cleans up and clears the shared accountManager, then shows the login
 * screen. It does the same as ListTabLogoutListener, plus the dismiss.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.UIHelper;

final class ListTabCancelListener implements
		android.content.DialogInterface.OnCancelListener {
	ListTabCancelListener(ListTabActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialoginterface) {
		activity.dialog.dismiss();
		Intent intent = new Intent(activity, ALiService.class);
		activity.stopService(intent);
		NotifyManager.cancelAllNotifications();
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cleanUp();
			// After the null is assigned, the null check here and in the logout listener skips a
			// second cleanUp.
			LoginState.accountManager = null;
		}
		UIHelper.showLoginActivity(activity);
	}

	final ListTabActivity activity;
}
