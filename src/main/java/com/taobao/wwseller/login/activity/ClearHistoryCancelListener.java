package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

/**
 * 取消清除聊天历史
 */
final class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    ClearHistoryCancelListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity=historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }

}
