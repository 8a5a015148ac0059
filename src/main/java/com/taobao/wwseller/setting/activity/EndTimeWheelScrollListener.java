/*
 * Tracks a wheel's scrolling through the activity's startScrolling flag, which is true while
 * scrolling and false once it stops. When scrolling ends, it calls TimeSetActivity.updateTimeLabel
 * with the start wheel, the time table and the end wheel's current item. StartTimeWheelListener
 * skips its own label update while the flag is true.
 */
package com.taobao.wwseller.setting.activity;

import com.taobao.wwseller.common.ui.OnWheelScrollListener;
import com.taobao.wwseller.common.ui.WheelView;

final class EndTimeWheelScrollListener implements OnWheelScrollListener {

    private final WheelView startWheel;
    private final String[][] timeTable;
    private final WheelView endWheel;
    final TimeSetActivity activity;

    EndTimeWheelScrollListener( TimeSetActivity timeSetActivity, WheelView param2, String[][] param3, WheelView param4) {
        activity = timeSetActivity;
        startWheel = param2;
        timeTable = param3;
        endWheel = param4;
    }

    @Override
    public final void onScrollEnd() {
        this.activity.startScrolling = false;
        TimeSetActivity.updateTimeLabel(this.activity,this.startWheel,this.timeTable,this.endWheel.getCurrentItem());
    }

    @Override
    public final void onScrollStart() {
        this.activity.startScrolling = true;
    }

}
