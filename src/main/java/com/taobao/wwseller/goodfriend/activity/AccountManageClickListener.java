package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.login.activity.AccountManage;

/**
 * "Account management" in the status dialog: closes the dialog and opens the account list.
 */
final class AccountManageClickListener implements View.OnClickListener {

	private final StateDialogClickListener owner;
	private final AlertDialog dialog;

	AccountManageClickListener(StateDialogClickListener owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		IntentUtils.intentToClass(owner.owner, AccountManage.class, -1);
	}
}
