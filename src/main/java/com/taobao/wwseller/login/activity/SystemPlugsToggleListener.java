/*
 * Toggles whether the fourth tab of ListTabActivity is shown. It flips the account's
 * systemplugisdisplay flag, switches the shortcut icon, refreshes the tabs and saves the new value
 * to the AccountModel table.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class SystemPlugsToggleListener implements View.OnClickListener {
    final SystemPlugsActivity activity;

    SystemPlugsToggleListener(SystemPlugsActivity systemplugsactivity) {
        activity = systemplugsactivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        // On means a visible tab and the fx_d icon, saved as 1; off means a hidden tab and fx_o,
        // saved as 0.
        if (!LoginState.accountManager.accountModel.getSystemplugisdisplay()) {
            LoginState.accountManager.accountModel.setSystemplugisdisplay(true);
            activity.shortcutImage.setImageResource(R.drawable.fx_d);
            ListTabActivity.instance.tabHost.getFourthTabView().setVisibility(View.VISIBLE);
            ListTabActivity.instance.refreshTabs(4);
            i = 1;
        } else {
            LoginState.accountManager.accountModel.setSystemplugisdisplay(false);
            activity.shortcutImage.setImageResource(R.drawable.fx_o);
            ListTabActivity.instance.tabHost.getFourthTabView().setVisibility(View.GONE);
            ListTabActivity.instance.refreshTabs(4);
            i = 0;
        }
        // The in-memory flag and the UI change first; the row for the current account id is
        // updated last, through the DAO instance obtained without a context.
        AppManagerSqlDao.getInstance().executeUpdate("update AccountModel set systemplugisdisplay = ? where id = ?", new Object[]{Integer.valueOf(i), LoginState.accountManager.accountModel.getId()});
    }
}
