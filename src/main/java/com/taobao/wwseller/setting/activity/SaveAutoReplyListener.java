/*
 * Save button of the auto-reply edit screen. It trims the entered text and rejects it when empty
 * or when Utils.getLength exceeds 200. Otherwise it updates the edited row's body and reloads the
 * account's phrases into SettingCache.items and the AutoReplyActivity adapter. It then re-enables
 * selection on AutoReplyAdapter and opens AutoReplyEditAllActivity.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;
import com.taobao.wwseller.setting.cache.SettingCache;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class SaveAutoReplyListener implements View.OnClickListener {
    final  AutoReplyEditActivity activity;
    private final EditText text;

    //~--- constructors -------------------------------------------------------

    SaveAutoReplyListener(AutoReplyEditActivity paramContext, EditText paramEditText) {
        this.activity = paramContext;
        this.text     = paramEditText;
    }
    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty.
        String str = text.getText().toString().trim();

        if (str.equals("")) {
            Toast.makeText(activity, "自动回复短语不能为空", Toast.LENGTH_LONG).show();
        } else if (Utils.getLength(str) > 200) {
            Toast.makeText(activity, "自动回复短语不能超过200个字符", Toast.LENGTH_LONG).show();
        } else {
            // The update matches both the row id and the logged-in account id, so a row of another
            // account is not changed.
            AppManagerSqlDao.getInstance(activity).executeUpdate(
                "update  AutoReplyModel set body = ?  where id = ? and accountid=?",
                new Object[] { str,
                               Integer.valueOf(activity.autoReplyModel.getId()),
                               LoginState.accountManager.accountModel.getId() });

            String str2 = String.valueOf(
                LoginState.accountManager.accountModel.getId());
            // All rows are read again after the update, so the list shows the new body without
            // patching a single item.
            SettingCache.items = AppManagerSqlDao.getInstance(activity).queryList(
                "select * from AutoReplyModel where accountid=?", new String[] { str2 },
                AutoReplyModel.class);
            // AutoReplyActivity.instance is used without a null check, so this path relies on that
            // activity existing.
            AutoReplyActivity.instance.adapter.replies = SettingCache.items;
            AutoReplyActivity.instance.adapter.notifyDataSetChanged();

            if (AutoReplyAdapter.instance != null) {
                AutoReplyAdapter.instance.selectable = true;
            }

            IntentUtils.intentToClass(activity, AutoReplyEditAllActivity.class, -1);
        }
    }
}
