/*
 * Saves changes to an existing quick phrase. The trimmed EditText content is rejected with a toast
 * when it is empty or longer than 400 characters. Otherwise the body of the row whose id matches
 * the activity's fastReply is updated. The chat screen's shared adapter is reloaded when the edit
 * came from there, and FastPhraseReplyActivity is brought back to the top.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;

final class FastPhraseEditSaveListener implements View.OnClickListener {
  FastPhraseEditSaveListener(FastPhraseEditActivity activity, EditText input) {
    this.activity = activity;
    this.input = input;
  }

  @Override
  public final void onClick(View v) {
    String content = input.getText().toString().trim();
    if (content.equals("")) {
      Toast.makeText(activity, "快捷短语内容不能为空", Toast.LENGTH_LONG).show();
    } else if (content.length() > 400) {
      Toast.makeText(activity, "快捷短语内容不能超过400个字", Toast.LENGTH_LONG).show();
    } else {
      // Unlike the add path, there is no duplicate-body check here, so an edit can leave two
      // phrases with the same text.
      FastReplyModel frm = activity.fastReply;
      AppManagerSqlDao mDBHelper = AppManagerSqlDao.getInstance(activity);
      
      Object[] arrEdit = {content, frm.getId()};
      mDBHelper.executeUpdate("update  FastReplyModel set body = ?" +
              " where id = ?", arrEdit);
      
      if (activity .sourceActivity != null && "from_activity_FriendTalking".equals(activity.sourceActivity )) {
        List<FastReplyModel> ls = AppManagerSqlDao.getInstance(activity).queryList("select * from FastReplyModel " +
                "where accountid=?", new String[]{LoginState.accountManager.accountModel.getId()+""},
                FastReplyModel.class);
        // Both statics must already be set, so the refresh applies only to a chat adapter that is
        // already live.
        if (FastReplyAdapter.fastReplies != null && FastReplyAdapter.current != null) {
          FastReplyAdapter.fastReplies = ls;
          FastReplyAdapter.current.notifyDataSetChanged();
        }
      }
      Intent intent = new Intent(activity , FastPhraseReplyActivity.class);
      intent.putExtra("fromActivity", activity.sourceActivity );
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
    }
  }
  private final EditText input;
  final FastPhraseEditActivity activity;
}
