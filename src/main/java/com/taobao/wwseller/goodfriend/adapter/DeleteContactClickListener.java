package com.taobao.wwseller.goodfriend.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.NotifyManager;

import net.lorsatec.taobao.db.AppManagerSqlDao;

/**
 * Serves both entries of the long-press menu with a single instance and picks the action by the
 * clicked view id.
 */
final class DeleteContactClickListener implements View.OnClickListener {


    private final AlertDialog dialog;

    final RecentContactLongClickListener parent;
    private final Friend contact;

    DeleteContactClickListener(RecentContactLongClickListener parent, Friend contact, AlertDialog dialog) {
        this.parent = parent;
        this.contact = contact;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.delRecentContact:
                    // The unread count is handed over for groupId, and also for -11 when the
                    // contact is blacklisted. This must run before count is reset to 0 just below.
                    LoginState.accountManager.groupManager.subtractGroupCount(contact.groupId, contact.count);
                    if (contact.blacklisted) {
                        LoginState.accountManager.groupManager.subtractGroupCount(-11L, contact.count);
                    }
                    contact.count = 0;
                    int accountId = LoginState.accountManager.accountModel.getId();
                    // The row stays in place. Only unreadcnt, phonenumer and lastlogintime are
                    // cleared, for the current account and this rawId.
                    AppManagerSqlDao.getInstance().executeUpdate("update ContactModel set unreadcnt=?,phonenumer=?,lastlogintime =? where accountid=? and contact=?", new Object[]{0, "0", null, accountId, contact.rawId});
                    //clear.notify:contact
                    NotifyManager.cancelContactNotify(contact.rawId);
                    LoginState.accountManager.refreshAllDataNow();
                    dialog.dismiss();
                    break;
                case R.id.delAllRecentContact:
                    try {
                        AlertDialogBuilder localAlertDialog1 = new AlertDialogBuilder(parent.adapter.context);
                        localAlertDialog1.setMessage("您确定移除全部联系人（包括联系人的会话）吗？").setCancelable(true).
                                setPositiveButton("删除", new ConfirmDeleteAllListener(this)).setNegativeButton("取消", new CancelDeleteListener(this));
                        // The confirm dialog is stored on the adapter so that
                        // ConfirmDeleteAllListener and CancelDeleteListener can close it. The menu
                        // dialog is closed before it appears.
                        parent.adapter.dialog = localAlertDialog1.create();
                        dialog.dismiss();
                        parent.adapter.dialog.show();
                    } catch (Exception localException2) {
                        LogUtlis.e("AlertDialog", "ShowExitDialog " + localException2.toString());
                    }
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
