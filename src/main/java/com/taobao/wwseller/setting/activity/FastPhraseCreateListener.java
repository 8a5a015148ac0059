/*
 * Guards the add button on the quick-phrase list. It counts the FastReplyModel rows for the
 * logged-in account and opens FastPhraseAddActivity only while fewer than 50 exist, forwarding the
 * fromActivity marker.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;

final class FastPhraseCreateListener implements View.OnClickListener {
  FastPhraseCreateListener(FastPhraseReplyActivity activity, String fromActivity) {
    this.activity = activity;
    this.fromActivity = fromActivity;
  }

  @Override
  public final void onClick(View v) {
    String sql = "select count(*) from FastReplyModel  " +
            "where accountid=" + LoginState.accountManager.accountModel.getId();
    int count = AppManagerSqlDao.getInstance().queryInt(sql);
    LogUtlis.e("count==>", count);
    // The limit is checked before the add screen opens: with 49 stored phrases one more can be
    // added to reach 50, and at 50 the limit toast shows instead.
    if (count >= 50) {
      Toast.makeText(activity, "快捷短语最多只能创建50条", Toast.LENGTH_LONG).show();
    } else {
      Intent intent = new Intent(activity, FastPhraseAddActivity.class);
      intent.putExtra("fromActivity", fromActivity);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
    }
  }
  private final String fromActivity;
  final FastPhraseReplyActivity activity;
}
