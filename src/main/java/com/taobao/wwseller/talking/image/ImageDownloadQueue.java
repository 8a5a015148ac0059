package com.taobao.wwseller.talking.image;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

/**
 * Picture transfers of an account. Transfers that a previous run left unfinished (state 2 or 3 in
 * the message's remark; the image thread drops its queue at exit) are made available again when
 * the account logs in: a received picture goes back to "not downloaded" (1), so a tap downloads it,
 * and a sent one to "failed" (5), so it can be sent again.
 */
public final class ImageDownloadQueue {

	public static void start(String accountId) {
		AppManagerSqlDao dao = AppManagerSqlDao.getInstance();
		dao.executeUpdate("update MessageModel set remark=? where accountid=? and type=? and remark in ('2','3')",
				new Object[] { "1", accountId, Integer.valueOf(MessageModel.READ_CONTACT_REFUSE) });
		dao.executeUpdate("update MessageModel set remark=? where accountid=? and type=? and remark in ('2','3')",
				new Object[] { "5", accountId, Integer.valueOf(MessageModel.SEND_CONTACT_PRITRUE) });
	}
}
