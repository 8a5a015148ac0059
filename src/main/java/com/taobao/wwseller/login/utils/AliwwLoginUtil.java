/*
 * Maps the account manager's loginStatus to a status code. As an AUID service listener, it posts
 * one message to its handler once the services it waits for are ready.
 */
package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;

public class AliwwLoginUtil implements AUIDServiceMgr.AUIDServiceListener , IMServiceMgr.IMServiceListener {
    public static int getLoginStatusCode() {
        if(LoginState.accountManager == null){
            return 0;
        }
        // Status 0 maps to 4, 1 to 3, 2 to 2 and 3 to 5; any other value, or no account manager,
        // gives 0.
        switch(LoginState.accountManager.loginStatus) {
            case 0: // '\0'
                return 4;

            case 1: // '\001'
                return 3;

            case 2: // '\002'
                return 2;

            case 3: // '\003'
                return 5;
        }
        return 0;
    }
	static int instanceCount = 0;
	static Integer lock = new Integer(0);
	public static String currentLoginId = null;
	public static boolean loginInProgress = false;
	private Handler handler;
	private boolean connectSent;
	boolean imReady;
	boolean auidReady;
    @Override
	public final void onConnected() {
        auidReady = true;
        // connectSent keeps this post to at most once per instance; the IM side counts as ready
        // when IMServiceMgr is not connected or imReady is set.
        if(!connectSent && (!AUIDServiceMgr.isConnected() || auidReady) && (!IMServiceMgr.isConnected() || imReady)){
            Message msg = handler.obtainMessage();
            msg.arg1 = 2000;
            handler.sendMessage(msg);
            connectSent = true;
        }
	}
}
