/*
 * Finishes the AccountAddActivity passed in at construction on any click, whatever view was
 * clicked.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

final class AccountAddFinishListener implements View.OnClickListener {
	AccountAddFinishListener(AccountAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}

	final AccountAddActivity activity;
}
