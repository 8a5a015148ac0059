/*
 * Positive button of the edit screen's delete dialog. It deletes the row of the phrase being
 * edited, closes the dialog, and refreshes the chat screen's shared FastReplyAdapter when the edit
 * screen came from there. It then returns to FastPhraseReplyActivity.
 */
package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;

final class FastPhraseDeleteConfirmListener implements DialogInterface.OnClickListener {
  FastPhraseDeleteConfirmListener(FastPhraseEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    int id = activity.fastReply.getId();
    AppManagerSqlDao mDBHelper = AppManagerSqlDao.getInstance(this.activity);
    // The accountid condition limits the delete to the logged-in account, so an id stored under
    // another account removes nothing.
    String sql = "delete from FastReplyModel where id=" + id + " and accountid=" 
              + LoginState.accountManager.accountModel.getId() ;
    mDBHelper.executeStatement(sql);
    activity.dialog.dismiss();
    
    if (activity.sourceActivity != null && "from_activity_FriendTalking".equals(activity.sourceActivity)) {
      List<FastReplyModel> ls = AppManagerSqlDao.getInstance(activity).queryList("select * from FastReplyModel " +
              "where accountid=?", new String[]{LoginState.accountManager.accountModel.getId()+""}, FastReplyModel.class);
      // The adapter list is swapped only when the chat screen's adapter already exists; otherwise
      // the fresh query result is discarded.
      if (FastReplyAdapter.fastReplies != null && FastReplyAdapter.current != null) {
        FastReplyAdapter.fastReplies = ls;
        FastReplyAdapter.current.notifyDataSetChanged();
      }
    }
    Intent intent = new Intent(activity, FastPhraseReplyActivity.class);
    // sourceActivity is passed on under the fromActivity key, the same key
    // FastPhraseCreateListener forwards to the add screen.
    intent.putExtra("fromActivity", activity.sourceActivity);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
  final FastPhraseEditActivity activity;
}
