/*
 * Thread started by NetCheckReceiver when the socket is gone or closed; it calls
 * ConnectionManager.reloginLater(1) away from the broadcast thread.
 */
package com.taobao.wwseller.common.service;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class NetLostThread extends Thread {

	final NetCheckReceiver receiver;

	NetLostThread(NetCheckReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		super.run();
		ConnectionManager
				.reloginLater(1);
	}
}
