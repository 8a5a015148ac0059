package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

/**
 * 到上一页
 */
final class PreviousPageListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    PreviousPageListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity=historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPage != 1) {
            int previousPage = activity.currentPage - 1;
            PageBean pageBean = new PageBean(activity.pageSize, previousPage,
                    activity.totalCount);
            activity.loadMessages(pageBean.startIndex);
            activity.updateNavigation(pageBean);
            activity.currentPage = pageBean.getCurrentPage();
        }
    }

}
