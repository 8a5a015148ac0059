package com.taobao.wwseller.login.activity;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.model.AccountModel;

final class LoginUserItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	LoginUserItemClickListener(LoginUsersClickListener loginusersclicklistener) {
		listener = loginusersclicklistener;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// Position i indexes activity.accountList directly, so the adapter must list accounts in
		// the same order.
		AccountModel accountmodel = (AccountModel) listener.activity.accountList
				.get(i);
		listener.activity
				.fillAccountFields(accountmodel);
		// LoginState.accountManager must be non-null here. The chosen model is assigned after
		// fillAccountFields has run.
		LoginState.accountManager.accountModel = accountmodel;
		listener.activity.dialog.dismiss();
	}

	final LoginUsersClickListener listener;
}
