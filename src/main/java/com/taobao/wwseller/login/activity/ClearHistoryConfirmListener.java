package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * 清除聊天历史消息
 */
final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    ClearHistoryConfirmListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity=historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryTalkingMessageActivity.deleteAllMessages(activity);
        activity.dialog.dismiss();
        activity.emptyTextView.setVisibility(View.VISIBLE);
    }
}
