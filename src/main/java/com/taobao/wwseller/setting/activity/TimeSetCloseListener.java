/*
 * Closes the work-time screen by finishing its activity, without writing the chosen start and end
 * times.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class TimeSetCloseListener implements View.OnClickListener {

    final TimeSetActivity activity;

    TimeSetCloseListener(TimeSetActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
