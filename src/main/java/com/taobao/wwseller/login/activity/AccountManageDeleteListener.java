/*
 * Opens AccountDelActivity from the account list when the delete button is tapped; the deletion
 * itself happens in AccountDelClickListener.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class AccountManageDeleteListener implements View.OnClickListener {
    final AccountManage activity;

    AccountManageDeleteListener(AccountManage accountmanage) {
    activity = accountmanage;
    }

    @Override
    public final void onClick(View view) {
        IntentUtils.intentToClass(activity, AccountDelActivity.class, -1);
    }
}
