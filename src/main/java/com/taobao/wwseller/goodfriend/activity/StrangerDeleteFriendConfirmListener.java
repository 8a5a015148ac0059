/*
 * Blacklisting a stranger takes two steps in order: a command queued on SendQueue.queue, then a
 * local delete scoped to the logged-in account. Afterwards the confirm dialog closes and the
 * activity finishes.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

/**
 * Confirm button that moves the stranger to the blacklist and drops its stranger row from the local ContactModel table.
 */
final class StrangerDeleteFriendConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerDeleteFriendConfirmListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final DialogInterface dialog,
            final int which) {
        CommandSender.addBlackList(activity.contact, SendQueue.queue);
        // The row is matched by groupid -1111, which FriendListAdapter also treats as not yet a
        // friend. Contact and account id are matched too, so rows of other accounts stay.
        AppManagerSqlDao
                .getInstance(activity).executeWithArgs ("delete from ContactModel where groupid=? and contact=? and accountid = ?",
                        new Object[] { -1111, activity.contact, LoginState.accountManager.accountModel.getId () });
        activity.confirmDialog.dismiss ();
        activity.finish ();
    }
}
