/*
 * Keeps AccountDelActivity.pendingDeletes in step with one row's checkbox, using the ID of the
 * account at the stored position in AccountAdapter's static list. AccountAdapter attaches it after
 * restoring the box's state. CheckBoxToggleListener fires it through setChecked.
 */
package com.taobao.wwseller.login.adapter;

import android.widget.CompoundButton;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.AccountDelActivity;

import net.lorsatec.taobao.db.model.AccountModel;

final class AccountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AccountAdapter adapter;
    private final int position;

    AccountCheckedListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtlis.i("info", "isChecked======2==========>" + isChecked);
        // Checking adds the ID; unchecking removes it.
        if (isChecked) {
            AccountDelActivity.pendingDeletes.add(((AccountModel) AccountAdapter.accounts.get(position))
                    .getId());
        } else {
            // The contains test makes unchecking an ID that is not listed do nothing.
            if (AccountDelActivity.pendingDeletes.contains(((AccountModel) AccountAdapter.accounts.get(position))
                    .getId())) {
                AccountDelActivity.pendingDeletes.remove(((AccountModel) AccountAdapter.accounts.get(position))
                        .getId());
            }
        }
    }
}
