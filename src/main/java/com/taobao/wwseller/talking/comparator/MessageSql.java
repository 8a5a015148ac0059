/*
 * Updates the remark and unread columns of MessageModel rows through the shared AppManagerSqlDao.
 * Each UPDATE statement is built with DatabaseUtils.sqlEscapeString, so the account, id and state
 * go in as quoted SQL literals.
 */
package com.taobao.wwseller.talking.comparator;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.AppManager;

import android.database.DatabaseUtils;

import net.lorsatec.taobao.db.AppManagerSqlDao;

/**
 * 消息表数据库操作类
 * 
 */
public final class MessageSql {

	/**
	 * 将账号下类型为50、51且未处理的消息的remark统一更新为5
	 */
	public final static void updateALLStateToNG(String account) {
		LogUtlis.e("SorDSqlUtils", "updateALLStateToNG" + account);
		// Sets remark to "5" on the account's type 50 and 51 rows, and leaves untouched any row
		// whose unread is 3 or whose remark is already "1".
		String SQL_UPDATENOROVERSTATE = "update MessageModel set remark=\"5\" where accountid="
				+ DatabaseUtils.sqlEscapeString(account)
				+ "  and type in(50,51) and unread!=3 and remark!=\"1\"";
		LogUtlis.e("SorDSqlUtils", "updateALLStateToNG=sql"
				+ SQL_UPDATENOROVERSTATE);
		AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(
				SQL_UPDATENOROVERSTATE, null);

	}

	/**
	 * 修改一条消息的状态
	 */
	public final static void updateState(String id, String state) {
		LogUtlis.e("SorDSqlUtils", "upadteState" + id);
		LogUtlis.e("SorDSqlUtils", "upadteState" + state);
		String SQL_UPDATE_SENDSTATE = "update MessageModel set remark="
				+ DatabaseUtils.sqlEscapeString(state) + "  where id="
				+ DatabaseUtils.sqlEscapeString(id);
		LogUtlis.e("SorDSqlUtils", "upadteState=sql" + SQL_UPDATE_SENDSTATE);
		AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(
				SQL_UPDATE_SENDSTATE, null);
		// The remark update has already run at this point, so a state that is not an integer
		// throws NumberFormatException only after it. A state of "4" also sets unread to 3; for
		// example, updateState("7", "4") runs two updates.
		if (Integer.valueOf(state) == 4)//状态为4时，将消息unread设置为3
		{
			SQL_UPDATE_SENDSTATE = "update MessageModel set unread=3  where id=" + DatabaseUtils.sqlEscapeString(id);
			LogUtlis.e("SorDSqlUtils", "SQL_UPDATE_SENDSTATE=sql" + SQL_UPDATE_SENDSTATE);
			AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(SQL_UPDATE_SENDSTATE,null);
		}
	}

}
