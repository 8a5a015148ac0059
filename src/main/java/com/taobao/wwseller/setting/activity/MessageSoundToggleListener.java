/*
 * Toggles the message sound for the logged-in account on each click. It inverts the activity's
 * messageSoundOn flag and switches the icon to fx_d for on or fx_o for off. It stores 1 or 0 in
 * AccountModel.messagesoundstate for the account id, then copies the new flag into the in-memory
 * account model.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class MessageSoundToggleListener implements View.OnClickListener {

    final SetActivity activity;
    private final ImageView imageView;
    private final AppManagerSqlDao dbHelper;

    MessageSoundToggleListener(SetActivity param1, ImageView param2, AppManagerSqlDao param3) {
        activity=param1;
        imageView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View param1) {
        int n;
        if (!activity.messageSoundOn) {
            activity.messageSoundOn = true;
            this.imageView.setImageResource(R.drawable.fx_d);
            n = 1;
        } else {
            activity.messageSoundOn = false;
            this.imageView.setImageResource(R.drawable.fx_o);
            n = 0;
        }
        this.dbHelper.executeUpdate("update AccountModel set messagesoundstate = ? where id = ?", new Object[]{n, LoginState.accountManager.accountModel.getId()});
        LoginState.accountManager.accountModel.setMessagesoundstate(activity.messageSoundOn);
    }
}
