/*
 * Row click handler for mode 0 of the account list. Picking the account already logged in shows a
 * toast and does nothing more. Any other account starts a background statistics upload and,
 * without waiting for it, asks ALiLoginUtils to log in again with that account's ID.
 */
package com.taobao.wwseller.login.adapter;

import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.login.activity.AccountManage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.ALiLoginUtils;

import net.lorsatec.taobao.db.model.AccountModel;

final class AccountSwitchClickListener implements View.OnClickListener {
    final AccountAdapter adapter;
    private final int position;

    AccountSwitchClickListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AccountModel account = (AccountModel) AccountAdapter.accounts.get(this.position);
        // Accounts are compared by ID, not by name.
        if (account.getId().equals(LoginState.accountManager.accountModel.getId())) {
            Toast.makeText(adapter.context, "当前登录账户不能切换", Toast.LENGTH_LONG).show();
        } else {
            StatisticsUploadThread t = new StatisticsUploadThread(adapter);
            t.start();
            // The adapter's context must be an AccountManage, or this cast fails.
            ALiLoginUtils.reLogin(account.getId().intValue(), true, (AccountManage) adapter.context);
        }
    }
}
