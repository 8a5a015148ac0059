/*
 * Closes the auto-reply edit screen. Before finishing, it puts the shared adapter back into
 * selectable mode when an adapter instance exists.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;

final class AutoReplyEditCloseListener implements View.OnClickListener {

    final AutoReplyEditActivity activity;

    AutoReplyEditCloseListener(AutoReplyEditActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View view) {
        if (AutoReplyAdapter.instance != null) {
            AutoReplyAdapter.instance.selectable = true;
        }
        this.activity.finish();
    }
}
