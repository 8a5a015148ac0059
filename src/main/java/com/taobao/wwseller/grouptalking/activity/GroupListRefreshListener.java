package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

/**
 * The all-groups switch icon: it asks before turning every group's messages on or off.
 */
final class GroupListRefreshListener implements View.OnClickListener {
    final GroupList list;


    GroupListRefreshListener(final GroupList list) {
        super();
        this.list = list;
    }


	@Override
	public final void onClick(final View v) {
		GroupList.showGroupSwitchDialog(list);
	}
}
