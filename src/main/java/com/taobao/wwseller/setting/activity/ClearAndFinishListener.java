/*
 * Back handler for the settings screen. It has the activity save its mute state first, then
 * finishes it, so the state is stored before closing.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class ClearAndFinishListener implements View.OnClickListener {

    final SetActivity activity;

    ClearAndFinishListener(SetActivity param1) {
        this.activity = param1;
    }


    @Override
    public final void onClick(View view) {
        this.activity.saveMuteState();
        this.activity.finish();
    }
}
