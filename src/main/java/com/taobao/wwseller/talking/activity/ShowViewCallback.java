/*
 * Makes the host's smileLayout visible for any message it receives. It returns true, so the
 * handler's own handleMessage does not run.
 */
package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShowViewCallback implements Handler.Callback{
	ShowViewCallback(FriendTalkingActivity host) {
		this.host = host;
	}
	public final boolean handleMessage(Message msg) {
        host.smileLayout.setVisibility(View.VISIBLE);
		return true;
	}

	final FriendTalkingActivity host;
}
