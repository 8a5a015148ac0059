/*
 * Toggles the contact online/offline notice setting on the message settings screen. It flips the
 * activity's contactOnlineOn flag and its image, writes 1 or 0 to the matching AccountModel row,
 * then copies the flag into the in-memory account model so both copies agree.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;

final class MessageTsOnlineToggleListener implements View.OnClickListener {
  private final AppManagerSqlDao dbHelper;

  MessageTsOnlineToggleListener(MessageTsActivity activity, AppManagerSqlDao dbHelper) {
    this.activity = activity;
    this.dbHelper = dbHelper;
  }

  @Override
  public final void onClick(View v) {
    // status stays 0 on the off path; for example, switching from off to on shows fx_d and writes
    // 1.
    int status = 0;
    if (!this.activity.contactOnlineOn) {
      this.activity.contactOnlineOn = true;
      this.activity.contactOnOffNotifyImage.setImageResource(R.drawable.fx_d);
      status = 1;
    } else {
      this.activity.contactOnlineOn = false;
      this.activity.contactOnOffNotifyImage.setImageResource(R.drawable.fx_o);
    }
    // The row is selected by contactname equal to LoginState.userName, as on the other settings
    // screens.
    this.dbHelper.executeUpdate("update AccountModel set contactonlineoffline = ? where contactname = ?", new Object[]{status, LoginState.userName});
    LoginState.accountManager.accountModel.setContactonlineoffline(this.activity.contactOnlineOn);
  }
  final MessageTsActivity activity;
}
