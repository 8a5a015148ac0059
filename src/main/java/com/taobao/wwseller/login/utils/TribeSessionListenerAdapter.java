/*
 * Relays tribe session data to the UI thread. onData casts the payload to EntryList and posts it
 * to serviceUtil.uiHandler with arg1 = 6.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.DataCallback;
import net.lorsatec.taobao.wangwang.out.model.EntryList;

final class TribeSessionListenerAdapter implements DataCallback {
  final AliwwServiceUtil serviceUtil;

  TribeSessionListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.serviceUtil = paramAliwwServiceUtil;
  }

  @Override
  public final void onData(Object paramObject) {
    LogUtlis.d("AliwwServiceUtil", "ITribeSessionListener");
    Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
    localMessage.arg1 = 6;
    // If the payload is not an EntryList, the cast throws ClassCastException before anything is
    // sent.
    localMessage.obj = ((EntryList)paramObject);
    this.serviceUtil.uiHandler.sendMessage(localMessage);
  }
}
