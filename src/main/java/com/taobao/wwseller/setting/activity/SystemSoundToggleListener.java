/*
 * Toggles the system message sound for the logged-in account on each click. It inverts the
 * activity's systemSoundOn flag and swaps the icon between fx_d (on) and fx_o (off). It writes 1
 * or 0 to AccountModel.systemmessagesoundstate for the account id, then updates the in-memory
 * account model with the same flag so later reads in this session match the table.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class SystemSoundToggleListener implements View.OnClickListener {

    private final ImageView imageView;
    private final AppManagerSqlDao dbHelper;
    final SetActivity activity;

    SystemSoundToggleListener(SetActivity param1, ImageView param2, AppManagerSqlDao param3) {
        activity=param1;
        imageView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View view) {
        int n;
        if (!activity.systemSoundOn) {
            activity.systemSoundOn = true;
            this.imageView.setImageResource(R.drawable.fx_d);
            n = 1;
        } else {
            activity.systemSoundOn = false;
            this.imageView.setImageResource(R.drawable.fx_o);
            n = 0;
        }
        this.dbHelper.executeUpdate("update AccountModel set " + "systemmessagesoundstate" + " = ? " +
                "where " + "id" + " = ?", new Object[]{n, LoginState.accountManager.accountModel.getId()});
        LoginState.accountManager
                .accountModel
                .setSystemmessagesoundstate(activity.systemSoundOn);
    }
}
