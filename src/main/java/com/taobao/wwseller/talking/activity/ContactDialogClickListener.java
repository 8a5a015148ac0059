/*
 * Handles the two buttons of the long-press dialog built by ContactLongClickListener. delContact
 * clears one friend's unread count from the group counters, the ContactModel row and its
 * notification, then refreshes all account data and closes the dialog. delAllContact replaces the
 * dialog with a confirmation dialog kept on MessageList as confirmDialog, whose buttons receive
 * this listener.
 */
package com.taobao.wwseller.talking.activity;

import android.app.AlertDialog;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

import net.lorsatec.taobao.db.AppManagerSqlDao;

final class ContactDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Friend friend;
	ContactDialogClickListener(ContactLongClickListener listener,Friend friend,AlertDialog dialog) {
		this.listener = listener;
		this.friend=friend;
		this.dialog=dialog;
	}
	public final void onClick(View v) {
		  	
		switch(v.getId()){
        case R.id.delContact:
    		try {
    			if(friend!=null){
    				// The friend's count is subtracted before it is zeroed below, so swapping the
    				// order would subtract nothing. Blacklisted friends are also subtracted from
    				// group -11L.
    				LoginState.accountManager.groupManager.subtractGroupCount(friend.groupId,friend.count);
    				if(friend.blacklisted) {
        				LoginState.accountManager.groupManager.subtractGroupCount(-11L,friend.count);
        			}
    				friend.count = 0;
    				int userId = LoginState.accountManager.accountModel.getId();
    				// Resets unreadcnt to 0 and phonenumer to the string "0" for this account's
    				// row of the friend's rawId.
    				AppManagerSqlDao.getInstance().executeUpdate("update ContactModel set unreadcnt=?,phonenumer=? where accountid=? and contact=?", new Object[] {0, "0", userId,friend.rawId});
    				NotifyManager.cancelContactNotify(friend.rawId);
    				LoginState.accountManager.refreshAllData(true);
    				dialog.dismiss();
    			}
               
            } catch (Throwable e) {
                LogUtlis.e("RecentContactItemAdapter==setOnLongClickListener()", e);
            }
    		break;
        case R.id.delAllContact:
        	try {        
        	    AlertDialogBuilder builder=new AlertDialogBuilder(listener.host);
        		builder.setMessage("您确定移除全部联系人的会话吗？").setCancelable(true)
        	      .setPositiveButton("删除", new ClearConfirmClickListener(this))
        	      .setNegativeButton("取消", new CancelDialogClickListener(this));
        		listener.host.confirmDialog =builder.create();
        		// The first dialog closes before the confirmation shows, so only one of them is on
        		// screen.
        		dialog.dismiss();
        		listener.host.confirmDialog.show();
        		listener.host.addDialog(listener.host.confirmDialog);

            } catch (Throwable e) {
                LogUtlis.e("RecentContactItemAdapter==setOnLongClickListener()", e);
            }
        	break;
    	}
		
	}

	final ContactLongClickListener listener;
}
