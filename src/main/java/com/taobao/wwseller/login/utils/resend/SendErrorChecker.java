/*
 * Scans the logged-in account's MessageModel rows that have type 0 and unread 2, and sets unread
 * to 4 on every row whose date is more than 120000 ms (two minutes) old. The work runs once in
 * run(), on this thread. Afterwards it refreshes the open FriendTalkingActivity or
 * HistoryTalkingMessageActivity, but only if at least one row was updated.
 */
package com.taobao.wwseller.login.utils.resend;

import com.taobao.wwseller.common.utils.DateUtil;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

public final class SendErrorChecker extends Thread {
    /**
     * The query is built when this object is constructed, not when it runs, so
     * LoginState.accountManager.accountModel must already be set at that point.
     */
    String         selectQuery = "select * from MessageModel where accountid="
                                   + LoginState.accountManager.accountModel.getId()
                                   + "  and type == 0" + "  and unread = 2";
    /**
     * The row id is appended to this text for each message that is marked.
     */
    String         updateQuery = "update MessageModel set unread = 4 where id=";

    @Override
    public final void run() {
        super.run();
        LogUtlis.e("senderrorid", "run");
        List<MessageModel> messageList = (List<MessageModel>) AppManagerSqlDao
        .getInstance(AppManager.context).queryList(selectQuery, null, MessageModel.class);

if (messageList != null) {
    
        LogUtlis.e("senderrorid", "messageList" + messageList.size());
        boolean changedCount = false;
        for (MessageModel m : messageList) {
            Long sendtime = m.getDate();
            // This is the deadline. For example, a date of 1000000 gives 1120000, and a current
            // time of 1130000 is past it, so the row gets marked.
            Long lastTime = m.getDate() + 120000L;
            Long nowTime = System.currentTimeMillis();
            LogUtlis.e(
                "senderrorid",
                "sendtime" + DateUtil.getFullDateTime(Long.valueOf(sendtime)));
            LogUtlis.e("senderrorid",
                "lastTime" + DateUtil.getFullDateTime(lastTime));
            LogUtlis.e("senderrorid",
                "nowTime" + DateUtil.getFullDateTime(nowTime));
            // A message whose deadline has not yet passed is left unchanged for a later run.
            if (lastTime < nowTime) {
                // db中该该条消息标为失败
                String  sending = updateQuery + m.getId();
                LogUtlis.e("senderrorid", m.getId());
                AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(sending, null);

                // Despite its name this is only a flag, so each activity is refreshed at most once
                // per run, whatever the number of rows changed.
                changedCount = true;
            }
        }

        // The static instance fields are non-null only while those screens exist, so nothing is
        // refreshed when neither is open.
        if (FriendTalkingActivity.instance != null) {
            if (changedCount) {
                LogUtlis.e("senderrorid", "setDateInfos");
                FriendTalkingActivity.instance.sendRefreshMessage();
            }
        }

        if (HistoryTalkingMessageActivity.activeInstance != null) {
            if (changedCount)
                HistoryTalkingMessageActivity.activeInstance.reloadMessages();
        }
}
    }
}
