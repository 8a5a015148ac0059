/*
 * Started by NetCheckReceiver when the socket is still open after a network change; calls
 * ConnectionManager.reloginLater(1) on a new thread.
 */
package com.taobao.wwseller.common.service;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class ReloginThread extends Thread {

	final NetCheckReceiver receiver;

	ReloginThread(NetCheckReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		super.run();

		ConnectionManager
				.reloginLater(1);
	}
}
