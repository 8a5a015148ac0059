package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息分页处理
 */
final class HistoryMessageHandler extends Handler {
    final HistoryTalkingMessageActivity activity;

    HistoryMessageHandler(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity = historyTalkingMessageActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.reloadMessages();
    }
}
