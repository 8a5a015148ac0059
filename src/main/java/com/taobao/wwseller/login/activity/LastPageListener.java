package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

/**
 * 到最后一页
 */
final class LastPageListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    LastPageListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity = historyTalkingMessageActivity ;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPage<activity.pageCount) {
            PageBean pageBean = new PageBean(activity.pageSize, activity.pageCount,
                    activity.totalCount);
            activity.loadMessages(pageBean.startIndex);
            activity.updateNavigation(pageBean);
            activity.currentPage = pageBean.getCurrentPage();

        }
    }

}
