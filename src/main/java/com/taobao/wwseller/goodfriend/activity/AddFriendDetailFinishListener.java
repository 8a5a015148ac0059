/*
 * Closes the add-friend detail screen when the attached view is clicked, by calling finish on the
 * activity it was built with.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 退出
 */
final class AddFriendDetailFinishListener implements View.OnClickListener{

  private final AddFriendDetailActivity addFriendDetailActivity;

  AddFriendDetailFinishListener(AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }

  @Override
  public final void onClick(View v) {
    addFriendDetailActivity.finish();
  }
  
}
