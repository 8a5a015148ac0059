package com.taobao.wwseller.goodfriend.listener;

import net.lorsatec.taobao.db.model.MessageModel;

// 接收消息/发送消息
public interface MessageListener2 {
	/** 接收消息回调 */
	void onMessageReceived(MessageModel message);

	/** 发送消息回调 */
	void onMessageSent(MessageModel message);
}
