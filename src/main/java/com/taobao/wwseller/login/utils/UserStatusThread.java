/*
 * A thread that delivers notifications queued on ConnectionManager.imListener. When both the
 * listener and its pendingNotifications list exist, it copies the list, passes the copy to
 * sendPendingNotifications, then clears the list and sets the field to null. As a result, a later
 * run finds no list and sends nothing.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class UserStatusThread extends Thread {
	final UserStatusUtils statusUtils;

	public UserStatusThread(UserStatusUtils paramUserStatusUtils) {
		this.statusUtils = paramUserStatusUtils;
	}

	@Override
	public final void run() {
		super.run();
		List localList = new ArrayList();
		LogUtlis.e("UserStatus==>", "===>run");
		if (ConnectionManager.imListener != null && ConnectionManager.imListener.pendingNotifications != null) {
			LogUtlis.e("UserStatus==>",
					"===>" + ConnectionManager.imListener.pendingNotifications.size());
			localList.addAll(ConnectionManager.imListener.pendingNotifications);
			ConnectionManager.imListener.sendPendingNotifications(localList);
			ConnectionManager.imListener.pendingNotifications.clear();
			ConnectionManager.imListener.pendingNotifications = null;
		}
	}
}
