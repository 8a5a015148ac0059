/*
 * Stores the end-time wheel's new index in the static TimeSetActivity.endIndex and logs it.
 * WorkTimeSaveListener later reads that index as the column of the time table.
 */
package com.taobao.wwseller.setting.activity;

import com.taobao.wwseller.common.ui.OnWheelChangedListener;
import com.taobao.wwseller.common.utils.LogUtlis;

final class EndTimeWheelListener implements OnWheelChangedListener {

    final TimeSetActivity activity;

    EndTimeWheelListener(TimeSetActivity param1) {
        activity=param1;
    }

    @Override
    public final void onChanged(int endIndex) {
        TimeSetActivity.endIndex = endIndex;
        LogUtlis.i("info", "endtimeid===========>"+TimeSetActivity.endIndex);
    }
}
