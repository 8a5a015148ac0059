/*
 * Text watcher for the add-friend screen. All three of its callbacks have empty bodies, so
 * attaching it to a field leaves typing, editing and deleting with no effect.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 
 * 文本监视器
 */
final class AddFriendTextWatcher implements TextWatcher{

  private final AddFriendActivity addFriendActivity;

  AddFriendTextWatcher(AddFriendActivity addFriendActivity) {
    this.addFriendActivity = addFriendActivity;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
  
}
