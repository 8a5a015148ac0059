/*
 * Binder returned by ALiSysTemCallService.onBind; it holds only a reference back to that service.
 */
package com.taobao.wwseller.common.service;

import android.os.Binder;

public final class ALiSysTemCallServiceBinder extends Binder {
	final ALiSysTemCallService service;

	public ALiSysTemCallServiceBinder(ALiSysTemCallService service) {
		this.service = service;
	}
}
