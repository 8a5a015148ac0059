/*
 * Handles the captcha dialog's refresh link. When a captcha is pending and the service exists, it
 * hides the current image and passes the pending id to the service's getConnectionState.
 */
package com.taobao.wwseller.login.ui;

import com.taobao.wwseller.login.session.LoginState;
import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.utils.AppManager;

final class CaptchaRefreshListener implements View.OnClickListener {
	public final void onClick(View view) {
		synchronized (CaptchaDialogManager.queue) {
			if (CaptchaDialogManager.pendingId != -1) {
				if (LoginState.accountManager != null) {
					if (LoginState.accountManager.aliwwService != null) {
						ImageView imageView = (ImageView)CaptchaDialogManager.dialogView.findViewById(R.id.image);

						// showNext makes the image visible again when enqueue delivers a new image
						// for the same id.
						imageView.setVisibility(View.INVISIBLE);
						int tmp = CaptchaDialogManager.pendingId;
						LoginState.accountManager.aliwwService.getConnectionState(tmp);

					}
				}
			}
		}
	}
}
