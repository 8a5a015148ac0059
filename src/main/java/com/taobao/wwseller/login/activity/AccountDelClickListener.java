/*
 * Deletes the accounts queued in AccountDelActivity.pendingDeletes from the local AccountModel
 * table. It skips the account that is currently logged in, then returns to the account list
 * screen.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class AccountDelClickListener implements View.OnClickListener {
    final AccountDelActivity activity;

    AccountDelClickListener(AccountDelActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        LogUtlis.i("info", (new StringBuilder("size***************")).append(AccountDelActivity.pendingDeletes.size()).toString());
        // Each queued id is an Integer. An id equal to the logged-in account's id is not deleted;
        // it shows the DelAccount toast instead, once for each such entry, and the loop goes on
        // with the rest.
        for(int i = 0; i < AccountDelActivity.pendingDeletes.size(); i++)
            if(LoginState.accountManager.accountModel.getId() == ((Integer)AccountDelActivity.pendingDeletes.get(i)).intValue()) {
                Toast.makeText(activity, activity.getString(R.string.DelAccount), Toast.LENGTH_LONG).show();
            } else {
                AppManagerSqlDao app = AppManagerSqlDao.getInstance(activity);
                Integer aobj[] = new Integer[1];
                aobj[0] = (Integer)AccountDelActivity.pendingDeletes.get(i);
                // The one-element argument array fills the single placeholder, so each statement
                // removes at most one row.
                app.executeWithArgs("delete from AccountModel where id in (?)", aobj);
            }
        // Runs after the loop whatever was deleted or skipped, including when the queue is empty.
        IntentUtils.intentToClass(activity, com.taobao.wwseller.login.activity.AccountManage.class, -1);
    }
}
