/*
 * A value holder that carries one received chat message and its offline message list from the IM
 * callback thread to the UI handler.
 */
package com.taobao.wwseller.login.utils;

import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.imservice.CompletionCallback;

final class PendingChatMessage {   //聊天函数上传到UI线程需要的一些信息
    public MessageModel message;
    public List list;
    /**
     * Starts null, and the constructor never sets it.
     */
    public CompletionCallback listener = null;// 监听器接口
    final AliwwServiceUtil serviceUtil;

    public PendingChatMessage(AliwwServiceUtil paramAliwwServiceUtil, MessageModel msg,List list) {
        this.serviceUtil = paramAliwwServiceUtil;
        this.message = msg;
        this.list=list;
    }
}
