package com.taobao.wwseller.login.utils;

/**
 * handleSetAppStatus passes the message model here, or null when the contact is another account.
 */
public abstract interface AccountManager$OnLoadSetCallBackListener
{
  public abstract void onCallBack(Object paramObject);
}
