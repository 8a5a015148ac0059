/*
 * Toggles the group message sound for the logged-in account on each click. It inverts the
 * activity's groupSoundOn flag and shows fx_d when on or fx_o when off. It then writes 1 or 0 to
 * AccountModel.groupmessagesoundstate for the account id and sets the same flag on the in-memory
 * account model, so the table and memory stay in step.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class GroupSoundToggleListener implements View.OnClickListener {

    private final ImageView imageView;
    private final AppManagerSqlDao dbHelper;
    final SetActivity activity;

    GroupSoundToggleListener(SetActivity setActivity, ImageView param2, AppManagerSqlDao param3) {
        activity=setActivity;
        imageView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View param1) {
        int n;
        if (!activity.groupSoundOn) {
            activity.groupSoundOn = true;
            this.imageView.setImageResource(R.drawable.fx_d);
            n = 1;
        } else {
            activity.groupSoundOn = false;
            this.imageView.setImageResource(R.drawable.fx_o);
            n = 0;
        }
        this.dbHelper.executeUpdate("update AccountModel set groupmessagesoundstate = ? " +
                "where id = ?", new Object[]{n,
                LoginState.accountManager.accountModel.getId()});
        LoginState.accountManager.accountModel.setGroupmessagesoundstate(activity.groupSoundOn);
    }
}
