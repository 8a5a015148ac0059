/*
 * Runs when the quick list popup closes and sets the unread badge from the account's current
 * unread total.
 */
package com.taobao.wwseller.talking.activity;

import android.widget.PopupWindow;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

final class QuickListDismissListener implements PopupWindow.OnDismissListener {
	final FriendTalkingActivity activity;

	QuickListDismissListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		LogUtlis.e("QuickActivityList===>", "关闭=====");

		// The badge is visible for any total above zero and gone for zero or less, whatever caused
		// the dismissal.
		if (LoginState.accountManager.groupManager.getTotalUnread() > 0) {
			activity.recentUnreadIcon.setVisibility(View.VISIBLE);
		} else {
			activity.recentUnreadIcon.setVisibility(View.GONE);
		}

	}
}
