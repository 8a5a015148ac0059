/*
 * Click handler that calls PlugsSettingActivity.loadPlugs to reload the plug-in list, the same
 * action PlugsRefreshClickListener performs from its own control.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

final class PlugsRetryClickListener implements View.OnClickListener
{

    PlugsRetryClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View v)
    {
        this.plugsSettingActivity.loadPlugs();
    }

    final PlugsSettingActivity plugsSettingActivity;
}
