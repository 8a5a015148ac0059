package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.login.utils.PageBean;

/**
 * 到第一页
 */
final class FirstPageListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    FirstPageListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
      this.activity =historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPage > 0) {
            activity.currentPage = 1;
            PageBean pageBean = new PageBean(activity.pageSize,
                    activity.currentPage, activity.totalCount);
            activity.loadMessages(pageBean.startIndex);
            activity.updateNavigation(pageBean);
            activity.currentPage = pageBean.getCurrentPage();
        }
    }

}
