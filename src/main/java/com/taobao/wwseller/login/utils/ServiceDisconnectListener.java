/*
 * A service connection callback that ignores the connect event and ends the whole process with
 * System.exit(0) as soon as the bound service disconnects.
 */
package com.taobao.wwseller.login.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/*
 * 监听服务连接状态   当断掉的时候  系统直接退出
 */
final class ServiceDisconnectListener implements ServiceConnection {

	@Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
    }
    
	@Override
    public final void onServiceDisconnected(ComponentName component) {
    	System.exit(0);
    }
}
