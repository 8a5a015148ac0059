/*
 * Started by NetCheckReceiver when neither Wi-Fi nor mobile is connected; it calls
 * ConnectionManager.reloginLater(1) on its own thread.
 */
package com.taobao.wwseller.common.service;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class OfflineNetThread extends Thread {

	final NetCheckReceiver receiver;

	OfflineNetThread(NetCheckReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		super.run();
		ConnectionManager
				.reloginLater(1);
	}
}
