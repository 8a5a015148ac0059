/*
 * Click handler that closes the auto-reply add screen by finishing its activity, without storing
 * any typed phrase.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class AutoReplyAddCloseListener implements View.OnClickListener {

    final AutoReplyAddActivity activity;

    AutoReplyAddCloseListener(AutoReplyAddActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View param1) {
        this.activity.finish();
    }

}
