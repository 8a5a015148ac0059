/*
 * Validates and saves a new quick phrase typed on the add screen. The trimmed text is rejected
 * with a toast when it is empty, when it equals a body already stored for the logged-in account,
 * or when it is longer than 400 characters. Otherwise a FastReplyModel row is inserted for that
 * account. When the add screen was reached from the chat screen, the static FastReplyAdapter list
 * is reloaded so the open chat shows the new phrase. FastPhraseReplyActivity is then brought back
 * to the top.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;

final class FastPhraseAddSaveListener implements View.OnClickListener {
  private final EditText input;
  private final String fromActivity;

  FastPhraseAddSaveListener(FastPhraseAddActivity activity, EditText input, String fromActivity) {
    this.activity = activity;
    this.input = input;
    this.fromActivity = fromActivity;
  }

  @Override
  public final void onClick(View v) {
    // Because of the trim, input made only of spaces counts as empty, and a stored body never
    // starts or ends with whitespace.
    String content = input.getText().toString().trim();
    if (!content.equals("")) {
      boolean flag = false;
      // The duplicate check uses equals, so it is exact and case-sensitive against every stored
      // body for this account: "hi" and "Hi" can both exist.
      List<?> list = AppManagerSqlDao.getInstance(activity).queryList("select * from FastReplyModel " +
              " where accountid=?", new String[]{LoginState.accountManager.accountModel.
              getId()+""}, FastReplyModel.class);
      for (int j=0; j<list.size(); j++) {
        FastReplyModel mod = (FastReplyModel) list.get(j);
        LogUtlis.i("info", content + "===========>" + mod.getBody());
        if (mod.getBody().equals(content)) {
          flag = true;
          break;
        }
      }
      // The duplicate test comes before the length test, so a 500-character text that is already
      // stored shows the duplicate toast, not the length toast.
      if (flag) {
        Toast.makeText(activity, "快捷短语内容不能重复", Toast.LENGTH_LONG).show();
      } else if (content.length() > 400) {
        Toast.makeText(activity, "快捷短语内容不能超过400个字", Toast.LENGTH_LONG).show();
      } else {
        FastReplyModel fastReplyModel = new FastReplyModel();
        fastReplyModel.setBody(content);
        fastReplyModel.setAccountid(LoginState.accountManager.accountModel.getId());
        AppManagerSqlDao.getInstance(activity).insertValues("FastReplyModel",
                ReflectUtils.getContentValues(fastReplyModel));

        // Only the chat-screen marker triggers the adapter refresh; from any other entry point the
        // list screen reloads on its own.
        if (fromActivity != null && "from_activity_FriendTalking".equals(fromActivity)) {
          List<FastReplyModel> ls = AppManagerSqlDao.getInstance(activity).queryList("select * from FastReplyModel" +
                  " where accountid=?", new String[]{LoginState.accountManager.accountModel.getId()+""},
                  FastReplyModel.class);
          // The adapter is refreshed only when both statics are already set, so no adapter is
          // created here; the whole list reference is replaced, not merged.
          if (FastReplyAdapter.fastReplies != null && FastReplyAdapter.current != null) {
            FastReplyAdapter.fastReplies = ls;
            FastReplyAdapter.current.notifyDataSetChanged();
          }
        }
        Intent intent = new Intent(activity, FastPhraseReplyActivity.class);
        intent.putExtra("fromActivity", fromActivity);
        // CLEAR_TOP removes the add screen above an existing FastPhraseReplyActivity in the task,
        // and fromActivity is passed on under the same key it arrived with.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
      }
    } else {
      Toast.makeText(activity, "快捷短语内容不能为空", Toast.LENGTH_LONG).show();
    }
  }
  final FastPhraseAddActivity activity;
}
