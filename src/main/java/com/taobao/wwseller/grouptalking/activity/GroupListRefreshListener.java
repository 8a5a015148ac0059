package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

/**
 * Manual refresh button. It defers to refreshGroupList.
 */
final class GroupListRefreshListener implements View.OnClickListener {
    final GroupList list;


    GroupListRefreshListener(final GroupList list) {
        super();
        this.list = list;
    }


	@Override
	public final void onClick(final View v) {
		list.refreshGroupList();
	}
}
