/*
 * Closes the chat record screen when the attached view is clicked, by calling finish on the
 * activity passed in at construction.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 聊天记录
 */
final class CheckChatRecordFinishListener implements View.OnClickListener{

  private final CheckChatRecordActivity checkChatRecordActivity;

  CheckChatRecordFinishListener(CheckChatRecordActivity checkChatRecordActivity) {
    this.checkChatRecordActivity = checkChatRecordActivity;
  }

  @Override
  public final void onClick(View v) {
    checkChatRecordActivity.finish();
  }
  
}
