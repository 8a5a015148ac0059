/*
 * Positive button of the chat-settings clear dialog. It passes the stored option to
 * ChatSetActivity.clearRecords, then dismisses the activity's shared dialog.
 */
package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

final class ConfirmChatSetOptionListener implements DialogInterface.OnClickListener {
    final ChatSetActivity activity;
    /**
     * The option is fixed when the dialog is built and is handed unchanged to clearRecords.
     */
    private final int option;

    //~--- constructors -------------------------------------------------------

    ConfirmChatSetOptionListener(ChatSetActivity paramChatSetActivity, int paramInt) {
        this.activity = paramChatSetActivity;
        this.option   = paramInt;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        ChatSetActivity.clearRecords(this.activity, option);
        this.activity.dialog.dismiss();
    }
}
