/*
 * Routes messages to MessageList on the handler's thread: 0 refreshes recent contacts and 1
 * reloads system messages. Other codes are ignored.
 */
package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

final class MessageListHandler extends Handler {
	
	MessageListHandler(MessageList host) {
		this.host = host;
	}
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			host.refreshRecentContacts();
			break;
        case 1:
			try {
				// Only this load is guarded. An exception from refreshRecentContacts propagates
				// out of handleMessage.
				host.loadSystemMessages();
			} catch (Exception e) {
				LogUtlis.e("handlererror", e);
			}
			break;
		}
	}

	final MessageList host;
}
