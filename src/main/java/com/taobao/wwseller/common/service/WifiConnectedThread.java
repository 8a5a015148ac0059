/*
 * Started by NetCheckReceiver when Wi-Fi connects while mobile is still up; runs
 * ConnectionManager.reloginLater(1) away from the receiving thread.
 */
package com.taobao.wwseller.common.service;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class WifiConnectedThread extends Thread {

	final NetCheckReceiver receiver;

	WifiConnectedThread(NetCheckReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		super.run();
		ConnectionManager
				.reloginLater(1);
	}
}
