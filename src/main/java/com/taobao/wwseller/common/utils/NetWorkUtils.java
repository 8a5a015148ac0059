/*
 * Classifies the device's active connection through ConnectivityManager as WIFI, mobile NET or
 * WAP, or NONET when none is active.
 */
package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
	
public static final int NONET=-1;
	
	public static final int WIFI=1;
	public static final int WAP=2;
	public static final int NET=3;

	/**
	 * 
	 * @param c
	 * @return {@link #NET} {@link #NONET} {@link #WAP} {@link #WIFI}
	 */
	public static int getAPNType(Context c) {

		int netType = -1;
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo curNet = cm.getActiveNetworkInfo();
		if (curNet == null) {
			return netType;
		}
		// Type 0 is mobile and 1 is Wi-Fi. Mobile counts as NET only when the extra info equals
		// "cmnet", ignoring case, and any other type leaves -1.
		switch (curNet.getType()) {

		case 0: {
			String extraInfo = curNet.getExtraInfo();

			if ("cmnet".equalsIgnoreCase(extraInfo)) {
				netType = NET;
			} else {
				netType = WAP;
			}
		}

			break;

		case 1: {
			netType = WIFI;
		}
			break;

		}

		return netType;
	}
}
