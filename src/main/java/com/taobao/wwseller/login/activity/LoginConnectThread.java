/*
 * Runs the handler's activity.doLogin on a new background thread, so it stays off the handler's
 * thread.
 */
package com.taobao.wwseller.login.activity;

final class LoginConnectThread extends Thread {
	LoginConnectThread(LoginHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		super.run();
		handler.activity.doLogin();
	}

	final LoginHandler handler;
}
