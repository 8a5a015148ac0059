/*
 * Callbacks for connection trouble: error dialogs, forced disconnects, network errors and relogin.
 */
package com.taobao.wwseller.login.listener;

public interface OfflineListener {

	void onShowDialogError(int code);

	void onForceDisconnect(Object eventData);

	void onNetworkError(int cause);

	void onRelogin(boolean isConnected);
}
