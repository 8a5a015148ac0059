package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only closes ChatSetActivity's shared dialog, so no clear runs.
 * ConfirmChatSetOptionListener calls clearRecords before dismissing that same dialog.
 */
final class DismissChatSetDialogListener implements DialogInterface.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    DismissChatSetDialogListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        this.activity.dialog.dismiss();
    }
}
