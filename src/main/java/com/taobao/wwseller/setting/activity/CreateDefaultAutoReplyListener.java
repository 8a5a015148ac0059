/*
 * Opens the auto-reply screen, but first seeds a default phrase when the logged-in account has
 * none. Seeding inserts one AutoReplyModel row with the R.string.autoreply text. It then reads the
 * account's rows back to learn the new id and records that id as autowhichone, both in the
 * AccountModel table and in the in-memory account model. If the account already has rows, nothing
 * is written and navigation happens at once.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.login.session.LoginState;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class CreateDefaultAutoReplyListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    CreateDefaultAutoReplyListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        String str = String.valueOf(
                         LoginState.accountManager.accountModel.getId());

        // Seeding happens only at zero rows, so repeated clicks do not add duplicate default
        // phrases.
        if (AppManagerSqlDao.getInstance(activity).queryList(
                "select * from AutoReplyModel where accountid=?",
                new String[] { str }, AutoReplyModel.class).size()
                == 0) {
            AutoReplyModel localAutoReplyModel = new AutoReplyModel();

            localAutoReplyModel.setBody(this.activity.getString(R.string.autoreply));
            localAutoReplyModel.setAccountid(
                LoginState.accountManager.accountModel.getId());
            AppManagerSqlDao.getInstance(activity).insertValues("AutoReplyModel",
                    ReflectUtils.getContentValues(localAutoReplyModel));

            // The id is not known until the row is inserted, so the list is queried again. With
            // exactly one row after seeding, element 0 is the new phrase.
            List localList = AppManagerSqlDao.getInstance(activity).queryList(
                                 "select * from AutoReplyModel where accountid=?",
                                 new String[] { str }, AutoReplyModel.class);

            // Guards get(0), which would throw on an empty list.
            if (localList.size() > 0) {
                AppManagerSqlDao.getInstance(activity).executeUpdate(
                    "update AccountModel set autowhichone =? where id =?",
                    new Object[] { Integer.valueOf(((AutoReplyModel) localList.get(0)).getId()), str });
                // The in-memory model is updated as well, so code reading LoginState sees the same
                // selection as the database without reloading.
                LoginState.accountManager.accountModel.setAutowhichone(
                    ((AutoReplyModel) localList.get(0)).getId());
            }
        }

        IntentUtils.intentToClass(activity, AutoReplyActivity.class, -1);
    }
}
