/*
 * Handles the captcha dialog's cancel button. Under the queue lock it passes the pending captcha
 * id to the account manager's service through getConnectionStatus, drops any queued entry with
 * that id, and clears the pending state and dialog references. It then has CaptchaDialogManager
 * show the next queued captcha.
 */
package com.taobao.wwseller.login.ui;

import com.taobao.wwseller.login.session.LoginState;
import android.content.DialogInterface;

import com.taobao.wwseller.login.utils.AppManager;

final class CaptchaCancelListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int whichButton) {
		synchronized (CaptchaDialogManager.queue) {
			if (CaptchaDialogManager.pendingId != -1) {
				if (LoginState.accountManager != null) {
					if (LoginState.accountManager.aliwwService != null) {
						int tmp = CaptchaDialogManager.pendingId;
						LoginState.accountManager.aliwwService.getConnectionStatus(tmp);

					}
				}
				// showNext already took the shown entry out of the queue, so this only finds a
				// copy that enqueue re-added for the same id.
				int count = CaptchaDialogManager.queue.size();
				for (int i = 0; i < count; i++) {
					CaptchaEntry entryTemp = (CaptchaEntry)CaptchaDialogManager.queue.get(i);
					if (CaptchaDialogManager.pendingId == entryTemp.id) {
						CaptchaDialogManager.queue.remove(i);
						break;
					}
				}
				CaptchaDialogManager.pendingId = -1;
				CaptchaDialogManager.dialogView = null;								
			}
			dialog.dismiss();
			CaptchaDialogManager.dialog = null;			
			CaptchaDialogManager.showNext();
		}
	}
}
