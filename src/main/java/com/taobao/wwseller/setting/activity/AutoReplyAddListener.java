/*
 * Handles saving a new auto-reply phrase for the logged-in account. The typed text is trimmed and
 * rejected with a toast if it is empty, already stored for this account, or longer than 200 by
 * Utils.getLength. Otherwise it is inserted as a new AutoReplyModel row. The account's rows are
 * then re-read into SettingCache.items, handed to the open AutoReplyActivity adapter and redrawn,
 * and AutoReplyEditAllActivity is opened. The duplicate check runs before the length check, so a
 * repeated phrase over 200 shows the duplicate message.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;
import com.taobao.wwseller.setting.cache.SettingCache;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class AutoReplyAddListener implements View.OnClickListener {

    final AutoReplyAddActivity activity;
    private final EditText inputText;

    AutoReplyAddListener(AutoReplyAddActivity param1, EditText param2) {
        activity=param1;
        inputText = param2;
    }

    @Override
    public final void onClick(View view) {
        // Trimming makes " hi " and "hi" the same phrase for the duplicate check and for storage.
        String text = this.inputText.getText().toString().trim();
        boolean isChongFu = false;
        if ((text != null) && (!text.equals(""))) {
            // Loads every stored phrase of the current account, binding the account id as a string
            // parameter.
            List localList = AppManagerSqlDao.getInstance(this.activity).
                    queryList("select * from AutoReplyModel  where " +
                            "accountid" + "=?", new String[]{String.valueOf(LoginState.accountManager.accountModel.getId())}, AutoReplyModel.class);
            // look for an existing phrase with the same text
            int i = 0;
            while (true) {
                if (i >= localList.size()) {
                    break;
                }
                AutoReplyModel localAutoReplyModel = (AutoReplyModel) localList.get(i);
                LogUtlis.i("info", text + "===========>" + localAutoReplyModel.getBody());
                // Exact, case-sensitive match against the trimmed input. Each stored body must be
                // non-null for equals to be called on it.
                if (localAutoReplyModel.getBody().equals(text)) {
                    isChongFu = true;
                    break;
                }
                i += 1;
            }

            if (isChongFu) {
                Toast.makeText(this.activity, "自动回复短语不能重复", Toast.LENGTH_LONG).show();
                return;
            }
            // A length of exactly 200 still passes. The unit counted is whatever Utils.getLength
            // returns.
            if (Utils.getLength(text) > 200) {
                Toast.makeText(this.activity, "自动回复短语不能超过200个字符", Toast.LENGTH_LONG).show();
                return;
            }
            AutoReplyModel localAutoReplyModel2 = new AutoReplyModel();
            localAutoReplyModel2.setBody(text);
            localAutoReplyModel2.setAccountid(LoginState.accountManager.accountModel.getId());
            AppManagerSqlDao.getInstance(this.activity).insertValues("AutoReplyModel", ReflectUtils.getContentValues(localAutoReplyModel2));
            String accountid = String.valueOf(LoginState.accountManager.accountModel.getId());
            // Reloads from the table instead of appending, so the cache holds the rows as stored
            // after the insert.
            SettingCache.items = AppManagerSqlDao.getInstance(this.activity).queryList("select * from AutoReplyModel where " + "accountid" + "=?", new String[]{accountid}, AutoReplyModel.class);
            // AutoReplyActivity.instance must already exist. The list screen and this screen then
            // share one list object.
            AutoReplyActivity.instance.adapter.replies = SettingCache.items;
            AutoReplyActivity.instance.adapter.notifyDataSetChanged();
            if (AutoReplyAdapter.instance != null) {
                AutoReplyAdapter.instance.selectable = true;
            }
            IntentUtils.intentToClass(this.activity, AutoReplyEditAllActivity.class, -1);
            return;
        }
        // Reached only when the trimmed text is empty.
        Toast.makeText(this.activity, "自动回复短语不能为空", Toast.LENGTH_LONG).show();
    }
}
