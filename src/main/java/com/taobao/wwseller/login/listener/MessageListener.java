package com.taobao.wwseller.login.listener;

import com.taobao.wwseller.login.model.ChatMessage;

public interface MessageListener {

	void onMessage(ChatMessage message);

	void onSync();

	void onMessageUpdated(ChatMessage message);
}
