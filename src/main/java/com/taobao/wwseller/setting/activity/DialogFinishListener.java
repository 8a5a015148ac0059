/*
 * Button handler for the feedback tip dialog. It finishes the feedback screen only when
 * constructed with which equal to 1, and does nothing for any other value.
 */
package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {

    private final int which;
    final SuggestionFeedbackActivity activity;

    DialogFinishListener(SuggestionFeedbackActivity param1, int param2) {
        activity=param1;
        which = param2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        if (which == 1) {
            this.activity.finish();
        }
    }
}
