package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * Delete button on the edit screen: asks for confirmation through showDeleteDialog.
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
        AutoReplyEditActivity.showDeleteDialog(this.activity);
    }
}
