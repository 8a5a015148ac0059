/*
 * Closes the edit-all phrases screen. Before finishing, it turns selection back on in the shared
 * AutoReplyAdapter, so the list left behind is selectable again. The save and delete listeners do
 * the same before they navigate.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;

final class FinishAutoReplyEditAllListener implements View.OnClickListener {
    final AutoReplyEditAllActivity activity;

    //~--- constructors -------------------------------------------------------

    FinishAutoReplyEditAllListener(AutoReplyEditAllActivity paramAutoReplyEditAllActivity) {
        this.activity = paramAutoReplyEditAllActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // The adapter instance is static and may not exist yet, hence the null check.
        if (AutoReplyAdapter.instance != null) {
            AutoReplyAdapter.instance.selectable = true;
        }

        this.activity.finish();
    }
}
