/*
 * Click handler that finishes ChatDisplayNumActivity, returning to the screen beneath it in the
 * back stack. No setting is read or written here.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FinishChatDisplayNumListener implements View.OnClickListener {
    final ChatDisplayNumActivity activity;

    //~--- constructors -------------------------------------------------------

    FinishChatDisplayNumListener(ChatDisplayNumActivity paramChatDisplayNumActivity) {
        this.activity = paramChatDisplayNumActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
