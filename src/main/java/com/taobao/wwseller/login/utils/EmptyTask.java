/*
 * A Runnable whose run() does nothing; the serviceUtil it holds is never read.
 */
package com.taobao.wwseller.login.utils;

final class EmptyTask implements Runnable {
	final AliwwServiceUtil serviceUtil;

	EmptyTask(AliwwServiceUtil paramAliwwServiceUtil) {
		this.serviceUtil = paramAliwwServiceUtil;
	}

	@Override
	public final void run() {
	}
}
