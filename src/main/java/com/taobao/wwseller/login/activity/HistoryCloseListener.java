package com.taobao.wwseller.login.activity;

import android.view.View;

/**
 * 关闭当前页面
 */
final class HistoryCloseListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    HistoryCloseListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity=historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
