package com.taobao.wwseller.login.utils;

import net.lorsatec.taobao.wangwang.out.imservice.ErrorCallback;
import net.lorsatec.taobao.wangwang.out.model.ChatConfig;

final class ServiceResultListenerAdapter implements ErrorCallback {
  final AliwwServiceUtil this$0;

  ServiceResultListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil)
  {
    this.this$0 = paramAliwwServiceUtil;
  }

  @Override
  public final void onError(Object paramObject) {
    if ((this.this$0.accountManager != null) && (this.this$0.accountManager.loadOrdersListener != null))
      this.this$0.accountManager.loadOrdersListener.onLoad((ChatConfig)paramObject);
  }
}
