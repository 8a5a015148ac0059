package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * Switches chat settings to auto-reply mode 1. The work is done in
 * ChatSetActivity.setAutoReplyMode.
 */
final class SetAutoReplyModeOneListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    SetAutoReplyModeOneListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        this.activity.setAutoReplyMode(1);
    }
}
