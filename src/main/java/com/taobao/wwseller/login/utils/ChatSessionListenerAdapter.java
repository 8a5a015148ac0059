package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.imservice.MessageListener2;

final class ChatSessionListenerAdapter implements MessageListener2 {
  final AliwwServiceUtil this$0;

  ChatSessionListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.this$0 = paramAliwwServiceUtil;
  }

  @Override
  public final void onMessagesReceived(MessageModel paramMessageInfoModel,List offlineMessages) {
    LogUtlis.d("AliwwServiceUtil", "IChatSessionListener");
    Message localMessage = this.this$0.uiHandler.obtainMessage();
    localMessage.arg1 = 1;
    localMessage.obj = new PendingChatMessage(this.this$0, paramMessageInfoModel,offlineMessages);
    this.this$0.uiHandler.sendMessage(localMessage);
  }
}
