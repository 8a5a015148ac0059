/*
 * BroadcastReceiver that tracks the network access type and subtype and passes changes to
 * registered AccessListeners. onReceive notifies only when the active network is available and the
 * pair differs from the one last recorded. refresh reads the pair again and notifies without
 * comparing. Both methods update the shared lastAccessInfo.
 */
package com.taobao.statistic.library.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taobao.statistic.util.NetworkInfoUtil;
import com.taobao.statistic.Logger;

import java.util.Vector;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	private Vector<AccessListener> listeners = new Vector<AccessListener>();

	/**
	 * Index 0 holds the access type and index 1 the subtype, as passed to onAccessChanged.
	 */
	private String[] lastAccessInfo = null;

	/**
	 * Ignores null and already registered listeners, and returns this so calls can be chained.
	 */
	public final ConnectionChangeReceiver addListener(AccessListener l) {
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
		return this;
	}

	public final void refresh(Context context) {
		if (context != null) {

			// Overwritten even with null, so the next onReceive with an available network always
			// notifies.
			lastAccessInfo = NetworkInfoUtil.getAccessInfo(context);
			if (lastAccessInfo != null) {
				for (AccessListener cb : listeners) {
					cb.onAccessChanged(lastAccessInfo[0], lastAccessInfo[1]);
				}
			}

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null) {
			return;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();

		// With no active network, or one that is unavailable, nothing changes. A reconnect with
		// the same type and subtype therefore does not notify.
		boolean available = false;
		if (networkInfo != null) {
			available = networkInfo.isAvailable();
		}
		if (available) {
			String[] accessInfo = NetworkInfoUtil
					.getAccessInfo(context);

			if (accessInfo == null) {
				return;
			}

			// notify only when access type or subtype changed
			if (lastAccessInfo == null || !lastAccessInfo[0].equals(accessInfo[0])
					|| !lastAccessInfo[1].equals(accessInfo[1])) {
				Logger.debug("onConnectionChange", "Access:" + accessInfo[0]
						+ "  Access_SubType:" + accessInfo[1]);
				for (AccessListener cb : listeners) {
					cb.onAccessChanged(accessInfo[0], accessInfo[1]);
				}
				// Stored after listeners run, so listeners still see the previous pair in the
				// field.
				lastAccessInfo = accessInfo;
			}
		}
	}
}
