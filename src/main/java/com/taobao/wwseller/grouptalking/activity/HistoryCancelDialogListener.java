/*
 * Dismisses the history screen's stored dialog on a dialog button press, using that field instead
 * of the dialog passed in.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.DialogInterface;

final class HistoryCancelDialogListener implements DialogInterface.OnClickListener {
    final GroupHistoryTalkingMessageActivity activity;

    HistoryCancelDialogListener(final GroupHistoryTalkingMessageActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.dialog.dismiss();
	}
}
