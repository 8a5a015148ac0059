/*
 * Runs when the MessageList confirmation dialog is accepted. What it clears depends on the current
 * tab: on tab 3 it deletes the stored system messages and reloads them, and on any other tab it
 * resets unread counts.
 */
package com.taobao.wwseller.talking.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;

import net.lorsatec.taobao.db.AppManagerSqlDao;

final class DeleteMessagesClickListener implements
		DialogInterface.OnClickListener {
	final MessageList messageList;

	DeleteMessagesClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		try {
			// currentTab is static, so the branch follows the tab value last stored on the class,
			// not on this instance.
			if (MessageList.currentTab == 3) {
				// Rows match both the logged-in account id and the fixed contact name systemmsg,
				// so only this account's system messages are deleted.
				AppManagerSqlDao.getInstance()
						.executeWithArgs(
								"delete from MessageModel  where accountid= ? and contactname= ?",
								new Object[] {
										LoginState.accountManager.accountModel
												.getId(), "systemmsg" });

				messageList.loadSystemMessages();

				NotifyManager.cancelSystemNotify(AppManager.systemMsgIcon);

			} else {
				LoginState.accountManager.resetAllContactUnread();
				LoginState.accountManager.refreshAllDataNow();
				NotifyManager.cancelSystemNotify(AppManager.logoIcon);
			}

			// The dialog is not dismissed if any step above throws, since the catch only logs the
			// error.
			messageList.confirmDialog.dismiss();

		} catch (Throwable e) {
			LogUtlis.e("unerrorerror", e);
		}

	}
}
