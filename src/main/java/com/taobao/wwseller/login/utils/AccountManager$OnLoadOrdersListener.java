package com.taobao.wwseller.login.utils;

import net.lorsatec.taobao.wangwang.out.model.ChatConfig;

/**
 * Listener stored by setLoadOrdersListener; it receives a ChatConfig.
 */
public abstract interface AccountManager$OnLoadOrdersListener
{
  public abstract void onLoad(ChatConfig paramChatConfig);
}
