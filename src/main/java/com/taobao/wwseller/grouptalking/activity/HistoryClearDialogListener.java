/*
 * On the dialog's button, first deletes all of the history activity's messages and only then
 * dismisses its stored dialog.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.DialogInterface;

final class HistoryClearDialogListener implements DialogInterface.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryClearDialogListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GroupHistoryTalkingMessageActivity.deleteAllMessages(activity);
		activity.dialog.dismiss();		
	}
}
