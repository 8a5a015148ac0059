package com.taobao.wwseller.login.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.taobao.wwseller.R;

/**
 * Opens or closes the saved-account picker.
 */
final class LoginUsersClickListener implements
		android.view.View.OnClickListener {
	LoginUsersClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// A click while the picker is showing only closes it.
		if (activity.usersDialog != null && activity.usersDialog.isShowing()) {
			activity.usersDialog.dismiss();
		} else {
			View view1 = LayoutInflater.from(activity).inflate(R.layout.userslist,
					null);
			ListView listview = (ListView) view1.findViewById(R.id.users);
			listview.setOnItemClickListener(new LoginUserItemClickListener(this));
			// A new adapter and dialog are built every time the picker opens.
			activity.accountAdapter = new AccountListAdapter(activity);
			listview.setAdapter(activity.accountAdapter);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					activity);
			builder.setView(view1);
			activity.usersDialog = builder.create();
			// The dialog view is set with zero spacing on all sides.
			activity.usersDialog.setView(view1, 0, 0, 0, 0);
			// With no saved accounts, the dialog is created but never shown or added to
			// dialogManager.
			if (activity.accounts.size() > 0) {
				activity.usersDialog.show();
				activity.dialogManager.addDialog(activity.usersDialog);
			}
		}
	}

	final LoginActivity activity;
}
