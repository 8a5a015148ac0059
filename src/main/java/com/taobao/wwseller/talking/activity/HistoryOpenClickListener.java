/*
 * Opens the history message screen for the current contact. A bundle passes the nickname, the
 * contact id and a message type of 1, and then disableKeepResumed is called on the talking
 * activity.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;

final class HistoryOpenClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View arg0) {
		// 页面跳转
		try {
			Intent LaunchIntent = new Intent(activity, HistoryTalkingMessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("nickname", activity.nickname);
			bundle.putString("contactId", activity.contactId);
			bundle.putInt("messagetype", 1);
			LaunchIntent.putExtras(bundle);
			activity.startActivity(LaunchIntent);

			// This runs only if startActivity did not throw; any exception is logged and this call
			// is skipped.
			FriendTalkingActivity.disableKeepResumed(activity);
		} catch (Exception barError) {
			LogUtlis.e("mBarError", barError);
		}
	}

	HistoryOpenClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
