package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.DataCallback;
import net.lorsatec.taobao.wangwang.out.model.EntryList;

final class TribeSessionListenerAdapter implements DataCallback {
  final AliwwServiceUtil this$0;

  TribeSessionListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.this$0 = paramAliwwServiceUtil;
  }

  @Override
  public final void onData(Object paramObject) {
    LogUtlis.d("AliwwServiceUtil", "ITribeSessionListener");
    Message localMessage = this.this$0.uiHandler.obtainMessage();
    localMessage.arg1 = 6;
    localMessage.obj = ((EntryList)paramObject);
    this.this$0.uiHandler.sendMessage(localMessage);
  }
}
