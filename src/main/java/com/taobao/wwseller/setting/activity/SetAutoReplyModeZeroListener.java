package com.taobao.wwseller.setting.activity;

import android.view.View;

/**
 * "Clear all chat records" row of chat settings: asks for confirmation through
 * ChatSetActivity.showClearDialog with type 0.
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
        ChatSetActivity.showClearDialog(this.activity, 0);
    }
}
