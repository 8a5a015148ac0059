/*
 * Binder returned by ALiPushService.onBind; it only keeps a reference to that service.
 */
package com.taobao.wwseller.common.service;

import android.os.Binder;

public final class PushServiceBinder extends Binder {
	final ALiPushService service;

	public PushServiceBinder(ALiPushService service) {
		this.service = service;
	}
}
