/*
 * Opens MessageTsActivity from the settings screen through IntentUtils.intentToClass, with -1 as
 * the last argument.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class MessageTipsIntentListener implements View.OnClickListener {
    final SetActivity activity;

    MessageTipsIntentListener(SetActivity param1) {
        this.activity=param1;
    }

    @Override
    public final void onClick(View view) {
        IntentUtils.intentToClass(activity, MessageTsActivity.class,-1);
    }
}
