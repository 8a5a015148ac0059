/*
 * Jumps the history list to page 1. A PageBean built from the page size, page 1 and the message
 * count gives the start index for loadMessages, and refreshPager then updates the pager.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

final class HistoryFirstPageListener implements View.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryFirstPageListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		// Any page above 0 passes, so clicking while on page 1 reloads it.
		if (activity.currentPage > 0) {
			activity.currentPage = 1;
			PageBean curPageBean = new PageBean(activity.pageSize, activity.currentPage, activity.messageCount);
			activity.loadMessages(curPageBean.startIndex);
			GroupHistoryTalkingMessageActivity.refreshPager(activity, curPageBean);
			// The page is read back from the PageBean, so later clicks start from whatever page it
			// reports.
			activity.currentPage = curPageBean.getCurrentPage();
		}
	}
}
