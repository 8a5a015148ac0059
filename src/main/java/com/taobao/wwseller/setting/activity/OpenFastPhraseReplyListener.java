/*
 * Click handler on the chat-settings screen that opens FastPhraseReplyActivity through
 * IntentUtils.intentToClass. It passes the same -1 argument as the other navigation listeners and
 * reads or changes no state.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class OpenFastPhraseReplyListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    OpenFastPhraseReplyListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        IntentUtils.intentToClass(activity, FastPhraseReplyActivity.class, -1);
    }
}
