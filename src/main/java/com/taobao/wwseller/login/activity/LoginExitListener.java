/*
 * Shuts the whole app down from a dialog button. It disconnects through ConnectionManager, clears
 * notifications, cleans up accountManager when one is set, finishes the activity, stops
 * ALiService, and finally kills its own process.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class LoginExitListener implements
		android.content.DialogInterface.OnClickListener {
	LoginExitListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		ConnectionManager.onDisconnect("LoginActivitydialog()");
		NotifyManager.cancelAllNotifications();
		// Unlike the ListTab logout listeners, this leaves accountManager non-null, because the
		// process is killed right after.
		if (LoginState.accountManager != null)
			LoginState.accountManager.cleanUp();
		activity.finish();
		Intent intent = new Intent(activity, ALiService.class);
		activity.stopService(intent);
		Process.killProcess(Process.myPid());
		dialoginterface.dismiss();
	}

	final LoginActivity activity;
}
