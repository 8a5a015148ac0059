/*
 * Handles the confirm button of the clear dialog. It calls resetAllContactUnread and
 * refreshAllDataNow on the account manager, cancels the logo notification, and then dismisses the
 * dialog through holder.listener.host.
 */
package com.taobao.wwseller.talking.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;

//确定：清空全部未读并关闭对话框
final class ClearConfirmClickListener implements DialogInterface.OnClickListener {
	final ContactDialogClickListener holder;

	ClearConfirmClickListener(ContactDialogClickListener holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {

		// Every Throwable is logged and swallowed. Because dismiss is the last step, the dialog
		// stays open if any earlier step throws.
		try {
			LoginState.accountManager.resetAllContactUnread();
			LoginState.accountManager.refreshAllDataNow();
			NotifyManager.cancelSystemNotify(AppManager.logoIcon);
			holder.listener.host.confirmDialog.dismiss();
		} catch (Throwable e) {
			LogUtlis.e("error", e);
		}

	}
}
