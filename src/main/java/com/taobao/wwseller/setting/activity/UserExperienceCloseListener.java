/*
 * Finishes the user experience screen when its close button is clicked. Nothing is saved or
 * changed.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class UserExperienceCloseListener implements View.OnClickListener {

    final UserExperienceActivity activity;

    UserExperienceCloseListener(UserExperienceActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View param1) {
        this.activity.finish();
    }

}
