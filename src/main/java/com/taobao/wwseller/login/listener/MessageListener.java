/*
 * Callbacks for chat messages received or sent in real time, and for going online.
 */
package com.taobao.wwseller.login.listener;

import com.taobao.wwseller.login.model.ChatMessage;

public interface MessageListener {

	void onRecvRealTimeMessage(ChatMessage message);

	void onOnline();

	void onSendRealTimeMessage(ChatMessage message);
}
