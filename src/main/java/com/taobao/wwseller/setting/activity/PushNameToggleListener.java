/*
 * Toggles a push_name entry in local storage for the account's contact. If
 * SetActivity.isPushNameSaved reports it saved, the entry is removed. Otherwise the contact is
 * saved, passed as both of the last two arguments. The resulting state is passed to
 * SetActivity.showOfflineState: true only after saving, false after removing.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

final class PushNameToggleListener implements View.OnClickListener {
    final SetActivity activity;

    PushNameToggleListener(SetActivity param1) {
        this.activity=param1;
    }

    @Override
    public final void onClick(View view) {
        boolean n2 = false;
        boolean b = SetActivity.isPushNameSaved();
        if (b) {
            Utils.removeLocalSave(this.activity, "push_name",LoginState.accountManager.accountModel.getContact());
        } else {
            Utils.setLocalSave(this.activity, "push_name", LoginState.accountManager.accountModel.getContact(), LoginState.accountManager.accountModel.getContact());
            n2 = true;
        }
        SetActivity.showOfflineState(this.activity, n2);
    }
}
