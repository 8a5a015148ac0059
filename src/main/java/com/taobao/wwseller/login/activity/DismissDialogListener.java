package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

/**
 * dialog关闭的处理
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final CheckSelfCodeAcivity activity;

    DismissDialogListener(CheckSelfCodeAcivity checkSelfCodeAcivity) {
        this.activity = checkSelfCodeAcivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }
}
