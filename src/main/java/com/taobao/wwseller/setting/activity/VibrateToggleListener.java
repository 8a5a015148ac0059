/*
 * Toggles vibration for the logged-in account on each click. It inverts the activity's vibrateOn
 * flag, shows fx_d when on and fx_o when off, and stores 1 or 0 in AccountModel.isviberate for the
 * account id. The in-memory account model then receives the same flag, so both copies agree.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class VibrateToggleListener implements View.OnClickListener {

    private final ImageView imageView;
    private final AppManagerSqlDao dbHelper;
    final SetActivity activity;

    VibrateToggleListener(SetActivity setActivity, ImageView param2, AppManagerSqlDao param3) {
        activity=setActivity;
        imageView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View param1) {
        int n;
        if (!activity.vibrateOn) {
            activity.vibrateOn = true;
            this.imageView.setImageResource(R.drawable.fx_d);
            n = 1;
        } else {
            activity.vibrateOn = false;
            this.imageView.setImageResource(R.drawable.fx_o);
            n = 0;
        }
        this.dbHelper.executeUpdate("update AccountModel set " + "isviberate" + " = ? where " + "id" + " = ?", new Object[]{n, LoginState.accountManager.accountModel.getId()});
        LoginState.accountManager.accountModel.setIsviberate(activity.vibrateOn);
    }

}
