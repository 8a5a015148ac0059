/*
 * Toggles avatar display for the logged-in account. Each click inverts the activity's avatarOn
 * flag and swaps the icon between fx_d (on) and fx_o (off). It then stores 1 or 0 in
 * AccountModel.touxiangdisplay for the account id and copies the flag into the in-memory account
 * model.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class AvatarDisplayToggle implements View.OnClickListener {

    private final ImageView avatarView;
    private final AppManagerSqlDao dbHelper;
    final SetActivity activity;

    AvatarDisplayToggle(SetActivity param1, ImageView param2, AppManagerSqlDao param3) {
        activity=param1;
        avatarView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View view) {
        int n;
        if (!activity.avatarOn) {
            activity.avatarOn = true;
            this.avatarView.setImageResource(R.drawable.fx_d);
            n = 1;
        } else {
            activity.avatarOn = false;
            this.avatarView.setImageResource(R.drawable.fx_o);
            n = 0;
        }
        // Both the stored number and the in-memory value below come from the flag already flipped
        // above.
        this.dbHelper.executeUpdate("update AccountModel set " + "touxiangdisplay" + " = ? where "
                + "id" + " = ?", new Object[]{n, LoginState.accountManager.accountModel.getId()});
        LoginState.accountManager.accountModel.setTouxiangdisplay(activity.avatarOn);
    }
}
