/*
 * Opens UserExperienceActivity from the settings screen through IntentUtils.intentToClass, using
 * the settings activity as context and -1 as the last argument.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class UserExperienceIntentListener implements View.OnClickListener {
    final SetActivity activity;

    UserExperienceIntentListener(SetActivity param1) {
        this.activity=param1;
    }

    @Override
    public final void onClick(View view) {
        IntentUtils.intentToClass(activity, UserExperienceActivity.class, -1);
    }
}
