/*
 * Cancel button of a ManageBlackActivity dialog. It only dismisses the dialog held in the
 * activity's dialog field, so no command is sent and the activity stays open.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class BlackDeleteCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final ManageBlackActivity activity;

    BlackDeleteCancelListener(
            ManageBlackActivity manageblackactivity) {
        activity = manageblackactivity;
    }

    @Override
	public final void onClick(final DialogInterface dialog,
            final int which) {
        activity.dialog.dismiss ();
    }
}
