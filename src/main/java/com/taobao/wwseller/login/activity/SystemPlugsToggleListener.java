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
        if (!LoginState.accountManager.currentAccount.getSystemplugisdisplay()) {
            LoginState.accountManager.currentAccount.setSystemplugisdisplay(true);
            activity.shortcutImage.setImageResource(R.drawable.fx_d);
            ListTabActivity.instance.tabHelper.getPlugsView().setVisibility(View.VISIBLE);
            ListTabActivity.instance.tabHelper.refreshTab(4);
            i = 1;
        } else {
            LoginState.accountManager.currentAccount.setSystemplugisdisplay(false);
            activity.shortcutImage.setImageResource(R.drawable.fx_o);
            ListTabActivity.instance.tabHelper.getPlugsView().setVisibility(View.GONE);
            ListTabActivity.instance.tabHelper.refreshTab(4);
            i = 0;
        }
        AppManagerSqlDao.getInstance().executeUpdate("update AccountModel set systemplugisdisplay = ? where id = ?", new Object[]{Integer.valueOf(i), LoginState.accountManager.currentAccount.getId()});
    }
}
