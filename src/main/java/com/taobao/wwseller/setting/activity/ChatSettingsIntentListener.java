/*
 * Opens the chat settings screen from the settings page through IntentUtils.intentToClass, passing
 * -1 as the last argument.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class ChatSettingsIntentListener implements View.OnClickListener {
    final SetActivity activity;

    ChatSettingsIntentListener(SetActivity param1) {
        this.activity=param1;
    }

    @Override
    public final void onClick(View view) {
        IntentUtils.intentToClass(activity, ChatSetActivity.class, -1);
    }
}
