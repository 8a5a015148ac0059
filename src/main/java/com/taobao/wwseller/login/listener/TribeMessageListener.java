/*
 * Callbacks for group messages received in real time or sent, each passed as a ChatMessage2.
 */
package com.taobao.wwseller.login.listener;

import com.taobao.wwseller.login.model.ChatMessage2;

public interface TribeMessageListener {
    void onRealTimeMessage(ChatMessage2 message);
    void onSentMessage(ChatMessage2 message);
}
