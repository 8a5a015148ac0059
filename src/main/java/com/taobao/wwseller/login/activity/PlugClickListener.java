/*
 * Handles clicks on the contact and phone rows of PlugsSettingActivity, choosing the action by the
 * clicked view's id. The contact row opens FriendTalkingActivity with an id and nickname built
 * from plugInfo's company field. The phone row passes plugInfo's department field to
 * IntentUtils.call.
 */
package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class PlugClickListener implements View.OnClickListener
{

    PlugClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View view)
    {
        // Any other view id matches no case and the click does nothing.
        switch (view.getId())
        {
            case R.id.contactRelativeLayout:
                Intent intent = new Intent(this.plugsSettingActivity.context, FriendTalkingActivity.class);
                Bundle extras = new Bundle();
                // contactId is two fixed literal prefixes followed by the company value, while
                // nickname is the bare company value.
                extras.putString("contactId", (new StringBuilder("cn")).append("taobao").append(this.plugsSettingActivity.plugInfo.getCompany()).toString());
                extras.putString("nickname", this.plugsSettingActivity.plugInfo.getCompany());
                intent.putExtras(extras);
                this.plugsSettingActivity.context.startActivity(intent);
                break;
            case R.id.telRalativeLayout:
                IntentUtils.call(this.plugsSettingActivity.context, this.plugsSettingActivity.plugInfo.getDepartment());
                break;
        }
    }
    final PlugsSettingActivity plugsSettingActivity;
}
