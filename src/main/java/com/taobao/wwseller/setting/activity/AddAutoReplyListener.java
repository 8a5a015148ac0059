/*
 * Click handler for adding an auto-reply phrase. It counts the logged-in account's rows in
 * AutoReplyModel, then either shows a limit toast or opens AutoReplyAddActivity. The count is read
 * again from the database on each click, so rows added or deleted on other screens are included.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class AddAutoReplyListener implements View.OnClickListener {
    final AutoReplyEditAllActivity activity;

    //~--- constructors -------------------------------------------------------

    AddAutoReplyListener(AutoReplyEditAllActivity paramAutoReplyEditAllActivity) {
        this.activity = paramAutoReplyEditAllActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // The whole row list is loaded and only its size is used. At 10 or more rows (for example
        // exactly 10), the add screen is not opened.
        if (AppManagerSqlDao.getInstance(activity).queryList(
                "select * from AutoReplyModel  where accountid=?",
                new String[] { String.valueOf(
                        LoginState.accountManager.accountModel.getId()) },
                AutoReplyModel.class).size()
                >= 10) {
            Toast.makeText(activity, "自动回复短语最多只能创建10条", Toast.LENGTH_LONG).show();
        } else {
            IntentUtils.intentToClass(activity, AutoReplyAddActivity.class, -1);
        }
    }
}
