/*
 * Positive button of the delete-confirmation dialog on the auto-reply edit screen. It removes the
 * row of the phrase being edited and dismisses the dialog. It then reloads the account's phrases
 * into SettingCache.items and the AutoReplyActivity adapter, re-enables selection on
 * AutoReplyAdapter if one exists, and returns to AutoReplyEditAllActivity.
 */
package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;
import com.taobao.wwseller.setting.cache.SettingCache;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class DeleteAutoReplyListener implements DialogInterface.OnClickListener {
    final AutoReplyEditActivity activity;

    //~--- constructors -------------------------------------------------------

    DeleteAutoReplyListener(AutoReplyEditActivity paramContext) {
        this.activity = paramContext;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        // The row is chosen by id alone, taken from the model the edit screen was opened with.
        String str = "delete from AutoReplyModel where id=" + activity.autoReplyModel.getId();

        AppManagerSqlDao.getInstance(activity).executeStatement(str);
        activity.dialog.dismiss();

        String str2 = String.valueOf(
                          LoginState.accountManager.accountModel.getId());
        // Reloading after the delete keeps the cache and the list in step with the table.
        // Afterwards SettingCache.items and the adapter hold the same list.
        SettingCache.items = AppManagerSqlDao.getInstance(activity).queryList(
            "select * from AutoReplyModel where accountid=?", new String[] { str2 },
            AutoReplyModel.class);
        // AutoReplyActivity.instance is used without a null check, so this path relies on that
        // activity having been created.
        AutoReplyActivity.instance.adapter.replies = SettingCache.items;
        AutoReplyActivity.instance.adapter.notifyDataSetChanged();

        if (AutoReplyAdapter.instance != null) {
            AutoReplyAdapter.instance.selectable = true;
        }

        IntentUtils.intentToClass(activity, AutoReplyEditAllActivity.class, -1);
    }
}
