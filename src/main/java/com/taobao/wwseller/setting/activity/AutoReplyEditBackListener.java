package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * Back button on the edit screen. All exit handling is left to the activity's finishEditing.
 */
final class AutoReplyEditBackListener implements View.OnClickListener {
    final AutoReplyEditActivity activity;

    //~--- constructors -------------------------------------------------------

    AutoReplyEditBackListener(AutoReplyEditActivity paramContext) {
        this.activity = paramContext;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.finishEditing();
    }
}
