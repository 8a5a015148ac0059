/*
 * Click handler that reloads the plug-in list through PlugsSettingActivity.loadPlugs, the same
 * action PlugsRetryClickListener performs.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

final class PlugsRefreshClickListener implements View.OnClickListener
{

    PlugsRefreshClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View view)
    {
        this.plugsSettingActivity.loadPlugs();
    }

    final PlugsSettingActivity plugsSettingActivity;
}
