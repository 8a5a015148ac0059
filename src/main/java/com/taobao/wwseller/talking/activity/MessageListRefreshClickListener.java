/*
 * Opens MessageList's remove-all confirmation dialog through the static showRemoveAllDialog when
 * its view is clicked.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class MessageListRefreshClickListener implements View.OnClickListener {
	final MessageList messageList;

	MessageListRefreshClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	public final void onClick(View v) {
		MessageList.showRemoveAllDialog(messageList);
	}
}
