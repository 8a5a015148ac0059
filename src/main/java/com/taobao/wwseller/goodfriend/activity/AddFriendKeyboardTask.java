/*
 * Timer task for the add-friend screen that flips the soft keyboard's visibility. When it runs, it
 * asks the stored input method manager to toggle soft input, so a hidden keyboard is shown and a
 * shown one is hidden.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 定时显示键盘任务
 * @see AddFriendActivity
 */
final class AddFriendKeyboardTask extends TimerTask{
  private final AddFriendActivity addFriendActivity;
  private final InputMethodManager inputMethodManager;
  AddFriendKeyboardTask(AddFriendActivity addFriendActivity,
                        InputMethodManager inputMethodManager) {
    this.addFriendActivity = addFriendActivity;
    this.inputMethodManager = inputMethodManager;
  }
  @Override
  public final void run(){
    inputMethodManager.toggleSoftInput(0, 
                                       InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
