/*
 * Binder given out by ALiService.onBind that keeps a reference back to the service instance.
 */
package com.taobao.wwseller.common.service;

import android.os.Binder;

public final class ALiServiceBinder extends Binder {
	final ALiService service;

	public ALiServiceBinder(ALiService service) {
		this.service = service;
	}
}
