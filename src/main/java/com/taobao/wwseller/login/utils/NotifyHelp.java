/*
 * Activity opened by the notification PendingIntents built in NotifyManager; it dispatches on the
 * notify_type extra. Type 1 reopens the list tab, or, when no account manager exists, clears
 * notifications, finishes any open list tab and returns to the start screen. Type 2 opens a chat
 * with the contact in strarg1, and type 3 opens a system message detail by id. Type 5, type 4
 * (used for send errors) and a missing extra (read as 0) just finish.
 */
package com.taobao.wwseller.login.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;

public class NotifyHelp extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtlis.e("NotifyHelp====>", "NotifyHelp====>");
		Intent it = this.getIntent();
		int notifyType = it.getIntExtra("notify_type", 0);
		switch (notifyType) {
		// online status notification
		case 1: {
			if (LoginState.accountManager == null) {
				LogUtlis.e("NotifyHelp====>",
						"null == ALiCace.accountManager");
				if (ListTabActivity.instance != null) {
					NotifyManager.cancelAllNotifications();
					ListTabActivity.instance.finish();
				}
				UIHelper.resetToStartActivity(NotifyHelp.this);
			} else {
				UIHelper.showListTab(this);
			}
		}
			break;
		// chat message notification
		case 2: {
			String contact = it.getStringExtra("strarg1");
			String nickname = it.getStringExtra("nickname");
			LogUtlis.e("contactModel.contact",contact);
			LogUtlis.e("contactModel.contact",nickname);
			if (contact == null) {
				this.finish();
				return;
			} else {
				UIHelper.showFriendTalking(this, contact, nickname);
				return;
			}
		}
		// system message notification
		case 3: {
			// getIntExtra returns 0 when longarg is absent or was stored under another type, and
			// the check below treats 0 as no message.
			int id = (int) it.getIntExtra("longarg", 0);
			LogUtlis.d("SysemMessage", "xx" + id);
			if (id == 0) {
				this.finish();
				return;
			} else {
				Intent detail = new Intent();
				detail.putExtra("id", id);
				Bundle bundle = new Bundle();
				bundle.putInt("id", id);
				detail.putExtras(bundle);
				UIHelper.showSystemMessageDetail(this, detail);
				return;
			}
		}
		case 5:
			this.finish();
			break;
		default:
			LogUtlis.e("NotifyHelp====>", "this.finish();");
			this.finish();
			return;
		}
	}

}
