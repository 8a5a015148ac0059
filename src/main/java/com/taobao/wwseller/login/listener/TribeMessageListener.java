package com.taobao.wwseller.login.listener;

import com.taobao.wwseller.login.model.ChatMessage2;

public interface TribeMessageListener {
    void onTribeMessage(ChatMessage2 message);
    void onTribeMessageUpdated(ChatMessage2 message);
}
