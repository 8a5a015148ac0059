/*
 * Toggles PlugsSettingActivity.displayMode between 0 and 1, and with it the agreementImage icon
 * and whether installButton can be clicked.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class ToggleSwitchClickListener implements View.OnClickListener
{

    ToggleSwitchClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View v)
    {
        // Only 1 counts as on: 1 goes to 0, which disables the button and shows fx_o. 0 or any
        // other value goes to 1, which enables the button and shows fx_d.
        if (this.plugsSettingActivity.displayMode == 1)
        {
            this.plugsSettingActivity.displayMode = 0;
            this.plugsSettingActivity.agreementImage.setImageResource(R.drawable.fx_o);
            this.plugsSettingActivity.installButton.setClickable(false);
        } else
        {
            this.plugsSettingActivity.displayMode = 1;
            this.plugsSettingActivity.agreementImage.setImageResource(R.drawable.fx_d);
            this.plugsSettingActivity.installButton.setClickable(true);
        }
    }

    final PlugsSettingActivity plugsSettingActivity;
}
