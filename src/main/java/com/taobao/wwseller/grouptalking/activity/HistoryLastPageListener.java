/*
 * Jumps the history list to its last page. It builds a PageBean for pageCount, loads messages from
 * that bean's start index and then refreshes the pager.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

final class HistoryLastPageListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryLastPageListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		// Does nothing when already on or past the last page.
		if (activity.currentPage < activity.pageCount) {
			PageBean curPageBean = new PageBean(activity.pageSize, activity.pageCount, activity.messageCount);
			activity.loadMessages(curPageBean.startIndex);
			GroupHistoryTalkingMessageActivity.refreshPager(activity, curPageBean);
			activity.currentPage = curPageBean.getCurrentPage();
		}
	}
}
