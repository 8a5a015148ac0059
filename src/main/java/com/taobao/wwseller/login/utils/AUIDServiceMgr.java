package com.taobao.wwseller.login.utils;

import android.content.ServiceConnection;

import com.taobao.net.auidservice.AuidService;

import java.util.ArrayList;

/**
 * Holds AUID service state in static fields only, and the private constructor prevents instances.
 */
public class AUIDServiceMgr {
	static AuidService service = null;
	static boolean connected = false;
	static ArrayList listeners = new ArrayList();
	static ServiceConnection connection = new AUIDServiceConnection();
	
	public static boolean isConnected() {
		return connected;
	}
	

	/**
	 * Called when the service connection is lost; the manager is no longer connected.
	 */
	static void unbindAuidService() {
		connected = false;
	}

	private AUIDServiceMgr(){}

	/**
	 * Implemented by classes that wait on AUIDServiceMgr, including AliwwLoginUtil.
	 */
	public interface AUIDServiceListener {
	    /**
	     * Called when the AUID service becomes available.
	     */
	    public void onConnected();
	}
}
