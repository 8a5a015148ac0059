/*
 * Passes the callback payload, cast to ChatConfig, straight to
 * accountManager.loadOrdersListener.onLoad on the calling thread. It does nothing when the manager
 * or that listener is null. A payload of any other type throws ClassCastException.
 */
package com.taobao.wwseller.login.utils;

import net.lorsatec.taobao.wangwang.out.imservice.ErrorCallback;
import net.lorsatec.taobao.wangwang.out.model.ChatConfig;

final class ServiceResultListenerAdapter implements ErrorCallback {
  final AliwwServiceUtil serviceUtil;

  ServiceResultListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.serviceUtil = paramAliwwServiceUtil;
  }

  @Override
  public final void onError(Object paramObject) {
    if ((this.serviceUtil.accountManager != null) && (this.serviceUtil.accountManager.loadOrdersListener != null))
      this.serviceUtil.accountManager.loadOrdersListener.onLoad((ChatConfig)paramObject);
  }
}
