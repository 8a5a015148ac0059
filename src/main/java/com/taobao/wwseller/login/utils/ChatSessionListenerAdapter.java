/*
 * Forwards received chat messages from the IM service callback to the UI thread.
 * onMessagesReceived wraps the message and its offline list in a PendingChatMessage and posts it
 * to serviceUtil.uiHandler with arg1 = 1, which sets it apart from the other adapters' arg1 values
 * 2 to 6.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.imservice.MessageListener2;

final class ChatSessionListenerAdapter implements MessageListener2 {
  final AliwwServiceUtil serviceUtil;

  ChatSessionListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.serviceUtil = paramAliwwServiceUtil;
  }

  @Override
  public final void onMessagesReceived(MessageModel paramMessageInfoModel,List offlineMessages) {
    LogUtlis.d("AliwwServiceUtil", "IChatSessionListener");
    // obtainMessage takes a pooled Message bound to uiHandler, and sendMessage only queues it, so
    // the real handling happens later on the handler's thread.
    Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
    localMessage.arg1 = 1;
    localMessage.obj = new PendingChatMessage(this.serviceUtil, paramMessageInfoModel,offlineMessages);
    this.serviceUtil.uiHandler.sendMessage(localMessage);
  }
}
