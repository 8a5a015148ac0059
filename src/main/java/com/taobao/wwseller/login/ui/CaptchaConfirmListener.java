/*
 * Handles the captcha dialog's confirm button. Under the queue lock it reads the typed text from
 * the dialog's input field and passes it, with the pending captcha id, to the account manager's
 * service through setStatusText. It then clears the pending captcha and moves on to the next one
 * in the queue.
 */
package com.taobao.wwseller.login.ui;

import com.taobao.wwseller.login.session.LoginState;
import android.content.DialogInterface;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.utils.AppManager;

final class CaptchaConfirmListener implements DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int whichButton) {
		synchronized (CaptchaDialogManager.queue) {
			if (CaptchaDialogManager.pendingId != -1) {
				// showNext sets dialogView together with pendingId, and both are reset together,
				// so dialogView is present whenever pendingId is not -1.
				EditText editText = (EditText)CaptchaDialogManager.dialogView.findViewById(R.id.input);
				String authentication = editText.getText().toString();

				if (LoginState.accountManager != null) {
					if (LoginState.accountManager.aliwwService != null) {
						int tmp = CaptchaDialogManager.pendingId;
						LoginState.accountManager.aliwwService.setStatusText(tmp, authentication);

					}
				}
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
