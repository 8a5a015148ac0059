/*
 * Moves the history list back one page. It builds a PageBean for the previous page, loads messages
 * from its start index and then refreshes the pager.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

final class HistoryPrevPageListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryPrevPageListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		// For example, on page 3 this requests page 2, and on page 1 the click is ignored.
		if (activity.currentPage != 1) {
			int page = activity.currentPage - 1;
			PageBean curPageBean = new PageBean(activity.pageSize, page, activity.messageCount);
			activity.loadMessages(curPageBean.startIndex);
			GroupHistoryTalkingMessageActivity.refreshPager(activity, curPageBean);
			activity.currentPage = curPageBean.getCurrentPage();
		}
	}
}
