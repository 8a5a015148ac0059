package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * Switches chat settings to auto-reply mode 0. The work is done in
 * ChatSetActivity.setAutoReplyMode.
 */
final class SetAutoReplyModeZeroListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    SetAutoReplyModeZeroListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.setAutoReplyMode(0);
    }
}
