package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

/**
 * 到下一页
 */
final class NextPageListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    NextPageListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity =historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPage<activity.pageCount) {
            int nextPage = activity.currentPage + 1;
            PageBean pageBean = new PageBean(activity.pageSize, nextPage,
                    activity.totalCount);
            activity.loadMessages(pageBean.startIndex);
            activity.updateNavigation(pageBean);
            activity.currentPage = pageBean.getCurrentPage();
        }
    }

}
