/*
 * Android service that creates a native account model on start, watches connectivity changes
 * through a NetworkChangeReceiver, and hands a ServiceBinder to clients that bind with the
 * expected action. On destroy, it releases the native handle of each ConnectionAdapter in
 * adapters, then the account model.
 */
package com.taobao.net.imservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Background service that hosts the IM connections.
 */
public class IMService extends Service {
	ConnectionAdapter connectionAdapter;
	/**
	 * Its values are ConnectionAdapter instances; onDestroy walks them.
	 */
	HashMap adapters = new HashMap(5);

	final RemoteCallbackList callbacks = new RemoteCallbackList();

	int accountModelHandle = 0;
	boolean connected = false;

	BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

	private final IIMServiceStub binder = new ServiceBinder(this);

	static native int native_IAccountModel_Create();

	static native void native_IAccountModel_Destroy(int i);

	static native int[] nGetAccountHandles(int i);

	static native void native_IAIM_Destroy(int i);

	public IMService() {

	}

	/**
	 * Only an intent whose action is this class's fully qualified name gets the binder; any other
	 * intent gets null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (IMService.class.getName().equals(intent.getAction())) {
			return this.binder;
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.accountModelHandle = native_IAccountModel_Create();
		IntentFilter filter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.connectivityReceiver, filter);
	}

	@Override
	public void onDestroy() {
		Collection connectionAdapters = this.adapters.values();
		Iterator iterator = connectionAdapters.iterator();
		while (iterator.hasNext()) {
			ConnectionAdapter connectionAdapter = (ConnectionAdapter) iterator.next();
			// The handle is read, zeroed on the adapter, and only then unregistered and destroyed,
			// so the adapter's own handle checks keep it from using a destroyed handle.
			if (connectionAdapter.getHandle() != 0) {
				int handle = connectionAdapter.getHandle();
				connectionAdapter.resetHandle();
				connectionAdapter.nUnregisterListener(handle);
				native_IAIM_Destroy(handle);
			}
		}
		// The account model is destroyed after the handles of all adapters.
		native_IAccountModel_Destroy(this.accountModelHandle);
	}
}
