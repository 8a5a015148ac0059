/*
 * One no-argument callback fired when order data is refreshed.
 */
package com.taobao.wwseller.login.listener;

public interface OnUpdateOrderDataRefreshListener {
	public void onOrderDataRefresh();
}
