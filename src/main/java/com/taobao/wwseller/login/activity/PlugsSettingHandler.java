/*
 * Applies PlugsInstallThread's results to PlugsSettingActivity on the handler's thread. Codes 0
 * and 1 mean an install or uninstall finished and carry a ProfileInfo. Code 3 shows the loading
 * dialog with the text held in obj. Code 2 only closes the dialog.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.session.LoginState;

final class PlugsSettingHandler extends Handler
{
    final PlugsSettingActivity plugsSettingActivity;

    PlugsSettingHandler(PlugsSettingActivity paramPlugsSettingActivity)
    {
        this.plugsSettingActivity = paramPlugsSettingActivity;
    }

    public final void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        Message localMessage;
        LogUtlis.e("msg.what==>", "===>" + paramMessage.what);
        // A new empty message, with what 0, is built for each call and sent to the current
        // SystemPlugsActivity only in the 0 and 1 cases.
        localMessage = new Message();
        switch (paramMessage.what)
        {
            case 0 :
            case 1 :
                if (this.plugsSettingActivity.loadingDialog != null)
                    this.plugsSettingActivity.loadingDialog.dismiss();
                if (SystemPlugsActivity.currentActivity != null)
                    SystemPlugsActivity.currentActivity.uiHandler.sendMessage(localMessage);
                ProfileInfo appprofile = (ProfileInfo)paramMessage.obj;
                // installState is read from the profile's city field as a number, so "1" sets it
                // to 1, and a non-numeric value throws NumberFormatException.
                this.plugsSettingActivity.installState = Integer.parseInt(appprofile.getCity());
                this.plugsSettingActivity.showPlugInfo(appprofile, 0);
                // refreshAllPlugsData runs last, after the screen has been updated with the new
                // state.
                LoginState.accountManager.refreshAllPlugsData();
                break;
            case 3 :
                String title = (String)paramMessage.obj;
                PlugsSettingActivity.showLoadingDialog(this.plugsSettingActivity, title);
                break;
            case 2 :
                if (this.plugsSettingActivity.loadingDialog != null)
                    this.plugsSettingActivity.loadingDialog.dismiss();
                break;
            default :
                break;
        }
    }
}
