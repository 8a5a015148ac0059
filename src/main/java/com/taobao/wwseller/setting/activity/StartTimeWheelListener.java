/*
 * Handles changes of the start-time wheel. Unless the activity's startScrolling flag is set, it
 * refreshes the label through updateTimeLabel with the new index. It always stores that index in
 * TimeSetActivity.startIndex, the row WorkTimeSaveListener reads from both the hours array and the
 * time table.
 */
package com.taobao.wwseller.setting.activity;

import com.taobao.wwseller.common.ui.OnWheelChangedListener;
import com.taobao.wwseller.common.ui.WheelView;
import com.taobao.wwseller.common.utils.LogUtlis;

final class StartTimeWheelListener implements OnWheelChangedListener {

    final TimeSetActivity activity;
    private final WheelView wheelView;
    private final String[][] timeTable;

    StartTimeWheelListener(TimeSetActivity param1, WheelView param2, String[][] param3) {
        activity=param1;
        wheelView =param2;
        timeTable=param3;
    }

    @Override
    public final void onChanged(int newWheel) {
        if (!this.activity.startScrolling) {
            TimeSetActivity.updateTimeLabel(this.activity,this.wheelView, this.timeTable,newWheel);
        }
        TimeSetActivity.startIndex = newWheel;
        LogUtlis.i("info", "starttimeid===========>"+newWheel);
    }
}
