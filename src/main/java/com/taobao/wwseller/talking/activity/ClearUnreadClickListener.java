/*
 * On click, switches host's viewFlow to position 1, sets unread from 0 to 1 for the open contact's
 * type 47 rows in MessageModel, then hides shopText.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ShangpinActivity;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class ClearUnreadClickListener implements View.OnClickListener {

	ClearUnreadClickListener(FriendTalkingActivity host) {
		this.host = host;
	}
	public final void onClick(View v) {
		try {
			host.viewFlow.setSelection(1);
			ShangpinActivity shangpin = ShangpinActivity.instance;
			// The account id is concatenated into the SQL while the contact is bound as a
			// parameter. A null account id throws here, which skips both the update and the hiding
			// of shopText.
			String markAsReadSQL = "update MessageModel set unread=1 where type=47 and unread=0 and accountid="
					+ LoginState.accountManager.accountModel.getId().intValue()
					+ " and contactname=?";
			AppManagerSqlDao.getInstance().executeUpdate(markAsReadSQL,
					new Object[] { host.contactId });
			host.shopText.setVisibility(View.GONE);
		} catch (Exception e) {
			LogUtlis.e("mBarError", e);
		}
	}

	final FriendTalkingActivity host;
}
