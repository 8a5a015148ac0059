package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Holds a Wi-Fi lock, so the connection stays up while the screen is off (see WakeLock).
 */
public class WifiAdminUtil {

	private WifiManager.WifiLock wifiLock;

	public WifiAdminUtil(Context context) {
		WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wifiLock = manager.createWifiLock(WakeLock.flag);
	}

	public void AcquireWifiLock() {
		wifiLock.acquire();
	}

	public void ReleaseWifiLock() {
		if (wifiLock.isHeld()) {
			wifiLock.release();
		}
	}
}
