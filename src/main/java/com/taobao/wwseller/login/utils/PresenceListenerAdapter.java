/*
 * Relays presence changes to the UI thread. onPresenceChanged wraps the Presence array in a
 * PresenceBundle and posts it to serviceUtil.uiHandler with arg1 = 4, leaving every state update
 * to the handler's thread.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.Presence;
import net.lorsatec.taobao.wangwang.out.imservice.PresenceListener;
import net.lorsatec.taobao.wangwang.out.model.PresenceBundle;

final class PresenceListenerAdapter implements PresenceListener {
  final AliwwServiceUtil serviceUtil;

  PresenceListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.serviceUtil = paramAliwwServiceUtil;
  }

  @Override
  public final void onPresenceChanged(Presence[] presenceArray) {
    LogUtlis.d("AliwwServiceUtil", "IPresenceListener");
    Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
    localMessage.arg1 = 4;
    localMessage.obj = new PresenceBundle(presenceArray);
    this.serviceUtil.uiHandler.sendMessage(localMessage);
  }
}
