package com.taobao.wwseller.grouptalking.activity;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.grouptalking.sort.ContactComparator;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;

import java.util.Collections;

/**
 * 群列表刷新
 */
final class GroupListRefreshTask implements Runnable {

    final GroupList list;

    GroupListRefreshTask(final GroupList list) {
        super();
        this.list = list;
    }


    @Override
    public final void run() {
		LogUtlis.e("onRefresh====>", "开始刷新最近好友列表==>");
		// Sorts only when an adapter exists to show the result. The shared contact list is
		// reordered in place.
		if (list.groupAdapter != null) {
			ContactComparator contactComparator = new ContactComparator();
			Collections.sort(LoginState.accountManager.tribeManager.messageList, contactComparator);
			list.groupAdapter.notifyDataSetChanged();
		}
		list.updateView();
		LogUtlis.e("GroupList====>群列表刷新","ALiCace.accountManager===>"+LoginState.accountManager);
		// A badge update needs the account manager. The list must sit inside a ListTabActivity, or
		// the cast fails.
		if (LoginState.accountManager != null) {
			ListTabActivity tabActivity = (ListTabActivity) list.getParent();
			int love = LoginState.accountManager.getUnreadTribeCount();
			// Tab 2 shows the formatted unread count. The badge is cleared with null when the
			// count is zero or less.
			tabActivity.setTabTitle(2, love > 0? Friend.formatCount(love) : null);
		}
	}
}
