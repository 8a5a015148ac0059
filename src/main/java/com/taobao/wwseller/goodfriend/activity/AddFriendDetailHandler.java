/*
 * Receives messages posted for the add-friend detail screen. handleMessage only passes each one to
 * the base Handler, so no message changes the screen.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 */
final class AddFriendDetailHandler extends Handler{

  private final AddFriendDetailActivity addFriendDetailActivity;

  AddFriendDetailHandler(AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
  }
}
