/*
 * Tracks whether the active network is Wi-Fi. On each broadcast it asks the system for the active
 * network and writes the result into the owning ImService's wifiConnected flag.
 */
package com.taobao.wwseller.login.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {

	final ImService service;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The connectivity manager comes from the owning service, not from the context passed in.
		ConnectivityManager manager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// No active network, or any other type, leaves wifiConnected false.
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			service.wifiConnected = true;
		}
		else {
			service.wifiConnected = false;
		}
	}

	ConnectivityReceiver(ImService owner) {
		super();
		service = owner;
	}
}
