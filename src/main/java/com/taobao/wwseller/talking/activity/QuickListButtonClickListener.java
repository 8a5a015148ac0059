/*
 * Toggles the recent chats quick list popup and keeps the unread badge in step with it.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

final class QuickListButtonClickListener implements View.OnClickListener {
	final FriendTalkingActivity activity;

	QuickListButtonClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {

		try {
			// The unread total is read before the toggle, so the badge uses the count at click
			// time.
			int i = LoginState.accountManager.groupManager.getTotalUnread();

			LogUtlis.e("未读消息数===>", "unreadCount==>" + i);
			// When closing the list, the badge shows only if the total is above zero. When opening
			// the list, the badge is always hidden.
			if (activity.quickActionList.isShowing()) {
				activity.quickActionList.dismiss();
				if (i > 0) {
					activity.recentUnreadIcon.setVisibility(View.VISIBLE);
				} else {
					activity.recentUnreadIcon.setVisibility(View.GONE);
				}
			} else {
				activity.showQuickList(activity.lateButton);
				activity.recentUnreadIcon.setVisibility(View.GONE);
			}

		} catch (Exception localException) {
			LogUtlis.e("mListOnClickListenerOnClick=>Error", localException);
		}
	}
}
