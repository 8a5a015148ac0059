/*
 * Closes the AccountManage screen when its back button is tapped, returning to the screen that
 * launched it.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

final class AccountManageBackListener implements View.OnClickListener {
  final AccountManage activity;

  AccountManageBackListener(AccountManage accountmanage) {
    activity = accountmanage;
  }

  @Override
  public final void onClick(View view) {
	activity.finish();
  }
}
