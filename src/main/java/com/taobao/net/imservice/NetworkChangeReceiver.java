/*
 * Watches connectivity broadcasts and keeps IMService.connected true only while the active network
 * is Wi-Fi. When the network changes from Wi-Fi to anything else, including no network at all, it
 * asks every ConnectionAdapter in the service's map to log in again.
 */
package com.taobao.net.imservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Iterator;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final IMService service;

	NetworkChangeReceiver(IMService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		NetworkInfo networkInfo = ((ConnectivityManager) this.service.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if ((networkInfo != null)
				&& (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
			this.service.connected = true;
		} else {
			// leaving Wi-Fi: every open connection logs in again
			if (this.service.connected) {
				// Locks the same map that ServiceBinder locks when adding and removing adapters,
				// so its entries cannot change during the iteration.
				synchronized (this.service.adapters) {
					Iterator iterator = this.service.adapters.values()
							.iterator();
					while (iterator.hasNext()) {
						ConnectionAdapter ca = (ConnectionAdapter) iterator
								.next();
						ca.reLogin();
					}
				}
			}
			this.service.connected = false;
		}
	}
}
