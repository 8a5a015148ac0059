/*
 * Deletes one saved account from a row of the login screen's account list. The account is removed
 * by contact name through LoginActivity.removeAccount and dropped from accountList. If it was the
 * current account in LoginState, the first remaining account becomes current and fills the fields,
 * or the fields are cleared when none remain. An emptied list also closes the dialog, and the
 * adapter is refreshed in every case.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.model.AccountModel;

final class DeleteAccountClickListener implements View.OnClickListener
{

    DeleteAccountClickListener(AccountListAdapter listAdapter, int pos)
    {
        this.adapter = listAdapter;
        this.position = pos;
    }

    public final void onClick(View view)
    {
        // The account is read before removal because position indexes the list as it was when the
        // row was built.
        AccountModel account = (AccountModel)adapter.loginActivity.accountList.get(this.position);
        LoginActivity loginactivity = adapter.loginActivity;
        LoginActivity.removeAccount(account.getContactname());
        adapter.loginActivity.accountList.remove(this.position);
        // The current account is matched by id, not by contact name.
        if(LoginState.accountManager.accountModel != null && LoginState.accountManager.accountModel.getId().equals(account.getId()))
            if(adapter.loginActivity.accountList.size() > 0)
            {
                AccountModel account2 = (AccountModel)adapter.loginActivity.accountList.get(0);
                LoginState.accountManager.accountModel = account2;
                adapter.loginActivity.fillAccountFields(account2);
            } else
            {
                adapter.loginActivity.clearAccountFields();
            }
        if(adapter.loginActivity.accountList.size() == 0)
            adapter.loginActivity.dialog.dismiss();
        adapter.loginActivity.accountListAdapter.notifyDataSetChanged();
    }

    final AccountListAdapter adapter;
    private final int position;
}
