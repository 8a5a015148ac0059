/*
 * Click handler that finishes PlugsSettingActivity. This closes the plug-in settings screen and
 * returns to whatever lies beneath it on the back stack.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{

    CloseClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View v)
    {
        this.plugsSettingActivity.finish();
    }

    final PlugsSettingActivity plugsSettingActivity;
}
