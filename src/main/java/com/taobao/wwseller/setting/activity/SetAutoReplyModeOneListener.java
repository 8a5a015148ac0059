package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * "Clear all images" row of chat settings: asks for confirmation through
 * ChatSetActivity.showClearDialog with type 1.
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
        ChatSetActivity.showClearDialog(this.activity, 1);
    }
}
