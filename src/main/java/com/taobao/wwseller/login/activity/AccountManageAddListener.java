/*
 * Handles the add-account button. It records a usage statistic, then opens AccountAddActivity
 * unless ten or more accounts are already stored; in that case a long toast explains the limit.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

final class AccountManageAddListener implements View.OnClickListener {
    final AccountManage activity;

    AccountManageAddListener(AccountManage accountmanage) {
    activity = accountmanage;
    }

    @Override
    public final void onClick(View view) {
        StatisticsUtils.recordModelCount(34);
        // Counts by loading every AccountModel row: with 9 rows the add screen opens, with 10 the
        // toast shows.
        if(AppManagerSqlDao.getInstance(activity).queryList("select * from AccountModel", null, AccountModel.class).size() >= 10)
            Toast.makeText(activity, "亲，最多支持添加10个账户哦！建议您清除一些不常用的账户后再添加吧。", Toast.LENGTH_LONG).show();
        else
            IntentUtils.intentToClass(activity, AccountAddActivity.class, -1);
    }
}
