/*
 * Sends the typed chat message to the current contact when the send button is clicked. It first
 * closes the quick action bar. It then refuses to send, with a network error toast, unless
 * connected is true, accountManager exists and loginStatus is 2. Empty input gets its own toast;
 * otherwise the text is sent and the box is cleared.
 */
package com.taobao.wwseller.talking.activity;

import android.text.Selection;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

final class SendClickListener2 implements View.OnClickListener {
	final FriendTalkingActivity activity;

	SendClickListener2(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		try {
			LogUtlis.e("sendMessage", "send1'");
			if (activity.quickActionBar.isShowing())
				activity.quickActionBar.dismiss();
			// Synchronizes on the object currently held in ListTabActivity.connected while the
			// three send conditions are checked.
			synchronized (ListTabActivity.connected) {
				if ((!ListTabActivity.connected)
						|| (LoginState.accountManager == null)
						|| (LoginState.accountManager.loginStatus != 2)) {
					NotifyManager.showToast(activity.getResources().getString(
							R.string.net_error));

					return;
				}
			}
			LogUtlis.e("sendMessage", "send1x'");
			String message = activity.inputEdit.getText().toString();
			if (message.length() == 0) {
				NotifyManager.showToast(activity.getString(R.string.TSendEmpty));

			} else {
				LogUtlis.e("sendMessage", "send1x2'");

				LogUtlis.e("sendmessage= =mFriendContactname =", activity.contactId);

				LogUtlis.e("sendmessage = msg = ", message);

				LogUtlis.e("sendMessage", "send1'" + message);

				LoginState.accountManager.sendMessage(activity.contactId, message);
				// Setting the text to null empties the box, and the caret is then reset to
				// position 0.
				activity.inputEdit.setText(null);

				Selection.setSelection(activity.inputEdit.getEditableText(), 0);
			}

		} catch (Exception localException) {
			// Any exception is only logged; if sendMessage throws, the typed text stays in the
			// box.
			LogUtlis.e("mSendClickListenerOnClick=>Error", localException);
		}
	}
}
