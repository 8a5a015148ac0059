package com.taobao.wwseller.login.utils;

final class EmptyTask implements Runnable {
	final AliwwServiceUtil this$0;

	EmptyTask(AliwwServiceUtil paramAliwwServiceUtil) {
		this.this$0 = paramAliwwServiceUtil;
	}

	@Override
	public final void run() {
	}
}
