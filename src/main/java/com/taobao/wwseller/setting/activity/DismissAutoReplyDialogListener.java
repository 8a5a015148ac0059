package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only closes AutoReplyEditActivity's shared dialog, with nothing deleted or
 * saved. DeleteAutoReplyListener works on the same dialog field.
 */
final class DismissAutoReplyDialogListener implements DialogInterface.OnClickListener {
    final AutoReplyEditActivity activity;

    //~--- constructors -------------------------------------------------------

    DismissAutoReplyDialogListener(AutoReplyEditActivity paramContext) {
        this.activity = paramContext;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        this.activity.dialog.dismiss();
    }
}
