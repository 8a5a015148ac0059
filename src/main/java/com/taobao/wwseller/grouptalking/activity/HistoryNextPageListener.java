/*
 * Moves the history list forward one page. It builds a PageBean for the next page, loads messages
 * from its start index and then refreshes the pager.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

final class HistoryNextPageListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryNextPageListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		// For example, on page 2 of 5 this requests page 3, and on page 5 of 5 the click is
		// ignored.
		if (activity.currentPage < activity.pageCount) {
			int page = activity.currentPage + 1;
			PageBean curPageBean = new PageBean(activity.pageSize, page, activity.messageCount);
			activity.loadMessages(curPageBean.startIndex);
			GroupHistoryTalkingMessageActivity.refreshPager(activity, curPageBean);
			activity.currentPage = curPageBean.getCurrentPage();
		}
	}
}
