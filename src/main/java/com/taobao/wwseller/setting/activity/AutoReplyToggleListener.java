/*
 * Flips the account's auto-reply switch on each click. The activity's autoReplyOn flag picks the
 * branch. The icon changes, and so does the chat settings label when that static view is set. The
 * new state is written as 1 or 0 to AccountModel.autoreply for the account id, copied into the
 * in-memory account model, and the activity's list adapter is refreshed.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class AutoReplyToggleListener implements View.OnClickListener {
    private final ImageView imageView;
    private final AppManagerSqlDao dbHelper;

    final AutoReplyActivity activity;

    AutoReplyToggleListener(AutoReplyActivity param1, ImageView param2, AppManagerSqlDao param3) {
        activity = param1;
        imageView = param2;
        dbHelper = param3;
    }

    @Override
    public final void onClick(View param1) {
        int n;
        // Off turns on: fx_d marks the on state and 1 is stored. The else branch shows fx_o and
        // stores 0.
        if (!this.activity.autoReplyOn) {
            this.imageView.setImageResource(R.drawable.fx_d);
            // This static label is null unless the chat settings screen has set it, so it is
            // updated only when present.
            if (ChatSetActivity.autoFlagView != null) {
                ChatSetActivity.autoFlagView.setText(this.activity.getString(R.string.autoflag1));
            }
            this.activity.autoReplyOn = true;
            n = 1;
        } else {
            this.imageView.setImageResource(R.drawable.fx_o);
            if (ChatSetActivity.autoFlagView != null) {
                ChatSetActivity.autoFlagView.setText(this.activity.getString(R.string.autoflag0));
            }
            this.activity.autoReplyOn = false;
            n = 0;
        }
        this.dbHelper.executeUpdate("update AccountModel set " + "autoreply" + " = ? where " +
                "id" + " = ?", new Object[]{
                Integer.valueOf(n), LoginState.accountManager.accountModel.getId()});
        // Runs after the database write, so memory and table hold the same value once the click
        // completes.
        LoginState.accountManager.accountModel.setAutoreply(this.activity.autoReplyOn);
        this.activity.adapter.notifyDataSetChanged();
    }
}
