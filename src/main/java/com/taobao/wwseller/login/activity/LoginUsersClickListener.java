/*
 * Toggles the account picker. If the dialog is showing, it is closed. Otherwise a list from
 * userslist is built with a new AccountListAdapter and LoginUserItemClickListener attached, and
 * stored in activity.dialog. It is shown and registered with dialogManager only when accountList
 * is not empty.
 */
package com.taobao.wwseller.login.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.taobao.wwseller.R;

final class LoginUsersClickListener implements
		android.view.View.OnClickListener {
	LoginUsersClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		} else {
			View view1 = LayoutInflater.from(activity).inflate(R.layout.userslist,
					null);
			ListView listview = (ListView) view1.findViewById(R.id.users);
			listview.setOnItemClickListener(new LoginUserItemClickListener(this));
			activity.accountListAdapter = new AccountListAdapter(activity);
			listview.setAdapter(activity.accountListAdapter);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					activity);
			builder.setView(view1);
			activity.dialog = builder.create();
			activity.dialog.setView(view1, 0, 0, 0, 0);
			// With an empty accountList, the dialog is still built and stored but never shown.
			// Since it is not showing, the next click builds a new one.
			if (activity.accountList.size() > 0) {
				activity.dialog.show();
				activity.dialogManager.addDialog(activity.dialog);
			}
		}
	}

	final LoginActivity activity;
}
