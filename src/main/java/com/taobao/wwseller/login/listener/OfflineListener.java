package com.taobao.wwseller.login.listener;

public interface OfflineListener {

	void onOffline(int eventType);

	void onForceOffline(Object eventData);

	void onNetworkChanged(boolean isConnected);

	void onReconnect(int attempt);
}
