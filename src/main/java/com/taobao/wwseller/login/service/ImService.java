/*
 * Android service that cannot be bound. Once created, it listens for connectivity-change
 * broadcasts so that its wifiConnected flag follows whether the active network is Wi-Fi.
 */
package com.taobao.wwseller.login.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

public class ImService extends Service {

	/**
	 * Set by the receiver on each broadcast, and false until the first one is handled.
	 */
	boolean wifiConnected;
	BroadcastReceiver connectivityReceiver;
	
	public ImService() {
		// Built in the constructor so that it exists before onCreate registers it.
		connectivityReceiver = new ConnectivityReceiver(this);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override  
    public void onStart(Intent intent, int startId) { 
		
	}  

	@Override  
    public void onCreate() { 
		//注册网络连接变化监听器
		IntentFilter baseFilter = new IntentFilter();
		baseFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, baseFilter);
	}

	@Override
	public void onDestroy() {
		
	}

}
