/*
 * Click handler that finishes ChatSetActivity, returning to the screen beneath it in the back
 * stack. No setting is changed here.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FinishChatSetListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    FinishChatSetListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
