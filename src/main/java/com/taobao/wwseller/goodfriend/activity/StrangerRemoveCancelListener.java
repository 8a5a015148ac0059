/*
 * Cancel button of a ManageStrangerActivity dialog. It only dismisses confirmDialog, so no command
 * is queued and the stranger screen stays open.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class StrangerRemoveCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerRemoveCancelListener(
            final ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final DialogInterface dialog,
            final int which) {
        activity.confirmDialog.dismiss ();
    }
}
