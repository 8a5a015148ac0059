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
        AccountModel account = (AccountModel)adapter.loginActivity.accountList.get(this.position);
        LoginActivity loginactivity = adapter.loginActivity;
        LoginActivity.deleteAccount(account.getContactname());
        adapter.loginActivity.accountList.remove(this.position);
        if(LoginState.accountManager.account != null && LoginState.accountManager.account.getId() == account.getId())
            if(adapter.loginActivity.accountList.size() > 0)
            {
                AccountModel account2 = (AccountModel)adapter.loginActivity.accountList.get(0);
                LoginState.accountManager.account = account2;
                adapter.loginActivity.selectAccount(account2);
            } else
            {
                adapter.loginActivity.clearSelectedAccount();
            }
        if(adapter.loginActivity.accountList.size() == 0)
            adapter.loginActivity.accountDialog.dismiss();
        adapter.loginActivity.accountAdapter.notifyDataSetChanged();
    }

    final AccountListAdapter adapter;
    private final int position;
}
