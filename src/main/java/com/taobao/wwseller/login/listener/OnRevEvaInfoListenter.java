/*
 * One callback that delivers a raw Map for the given remarkUid.
 */
package com.taobao.wwseller.login.listener;

import java.util.Map;

public interface OnRevEvaInfoListenter {
	public void onEvaInfo(String remarkUid,Map evaInfo);
}
