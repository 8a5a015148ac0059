/*
 * Sets the activity's endScrolling flag to true while a wheel scrolls and back to false when it
 * stops. No label is updated here.
 */
package com.taobao.wwseller.setting.activity;

import com.taobao.wwseller.common.ui.OnWheelScrollListener;

final class StartTimeWheelScrollListener implements OnWheelScrollListener {

    final TimeSetActivity activity;

    StartTimeWheelScrollListener(TimeSetActivity param1) {
        activity=param1;
    }

    @Override
    public final void onScrollStart() {
        this.activity.endScrolling = true;
    }

    @Override
    public final void onScrollEnd() {
        this.activity.endScrolling = false;
    }
}
