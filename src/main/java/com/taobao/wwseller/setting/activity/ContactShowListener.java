/*
 * On click, registers the settings activity as the callback and then asks CommandSender to set the
 * app status for the logged-in account's contact.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.wangwang.friend.CommandSender;

final class ContactShowListener implements View.OnClickListener {
    final SetActivity activity;

    ContactShowListener(SetActivity param1) {
        this.activity=param1;
    }

    @Override
    public final void onClick(View view) {
        // The screen takes the one reply (AccountManager.handleSetAppStatus) to this request.
        LoginState.accountManager.loadSetCallBackListener = this.activity;
        // Sent after the listener assignment, so the callback is already in place when the reply
        // is handled.
        CommandSender.setAppStatus(LoginState.accountManager.accountModel.getContact(),
                true);
    }
}
