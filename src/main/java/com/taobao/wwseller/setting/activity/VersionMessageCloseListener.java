/*
 * Finishes the version message screen when its close button is clicked. Nothing is saved or
 * changed.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class VersionMessageCloseListener implements View.OnClickListener {

    final VersionMessageActivity activity;

    VersionMessageCloseListener(VersionMessageActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
