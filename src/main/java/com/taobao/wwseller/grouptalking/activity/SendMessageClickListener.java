/*
 * Sends the typed group chat text to a tribe and keeps a local copy of it. Empty input only shows
 * a toast. Otherwise the text goes through the account manager, then a record is stored and the
 * input is cleared.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.text.Selection;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

import java.util.Date;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.TribeMessageDbModel;

final class SendMessageClickListener implements View.OnClickListener {

    final GroupTalkingActivity activity;

    SendMessageClickListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String msg = activity.inputEdit.getText().toString();

        // Only a zero-length string counts as empty, so text made only of spaces is still sent.
        if (msg.length() == 0) {
            NotifyManager.showToast(activity
                    .getString(R.string.TSendEmpty));
        } else {
            LogUtlis.e("sendmessage= =mFriendContactname =", activity.tribeTitle);
            LogUtlis.e("sendmessage = msg = ", msg);
            // The send result is not checked, so the local record below is written whether or not
            // delivery succeeds.
            LoginState.accountManager.sendTribeMessage(activity.tribeId, msg);
            // 插入到库中
            TribeMessageDbModel tribeMessageDbModel = new TribeMessageDbModel();
            tribeMessageDbModel.setTribeid(activity.tribeId);
            tribeMessageDbModel
                    .setContact(LoginState.accountManager.accountModel.getContact());
            tribeMessageDbModel
                    .setAccountid(LoginState.accountManager.accountModel.getId());
            tribeMessageDbModel.setMessage(msg);
            tribeMessageDbModel
                    .setType(0);
            long sendtime = new Date().getTime();
            tribeMessageDbModel.setSendtime(sendtime);
            AppManagerSqlDao.getInstance().replaceInfo("TribeMessageDbModel",
                    tribeMessageDbModel, -1);

            // Clearing the text and resetting the cursor to 0 readies the field for the next
            // message.
            activity.inputEdit.setText(null);
            Selection.setSelection(activity.inputEdit.getEditableText(), 0);
        }
    }

}
