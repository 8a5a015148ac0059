/*
 * Relays tribe-list callbacks to the UI thread. onMessage wraps its int, string and object
 * arguments in a TribeListMessage and posts it to serviceUtil.uiHandler with arg1 = 5, doing no
 * work on the calling thread.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.MessageCallback;
import net.lorsatec.taobao.wangwang.out.model.TribeListMessage;

final class TribeListListenerAdapter implements MessageCallback {
  final AliwwServiceUtil serviceUtil;

  TribeListListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.serviceUtil = paramAliwwServiceUtil;
  }

  @Override
  public final void onMessage(int paramInt, String paramString, Object paramObject) {
    LogUtlis.d("AliwwServiceUtil", "ITribeListListener");
    Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
    localMessage.arg1 = 5;
    localMessage.obj = new TribeListMessage(paramInt, paramString, paramObject);
    this.serviceUtil.uiHandler.sendMessage(localMessage);
  }
}
