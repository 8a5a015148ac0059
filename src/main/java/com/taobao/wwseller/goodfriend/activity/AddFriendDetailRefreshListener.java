package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 刷新
 */
final class AddFriendDetailRefreshListener implements View.OnClickListener{

  private final AddFriendDetailActivity addFriendDetailActivity;

  AddFriendDetailRefreshListener(AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }

  @Override
  public final void onClick(View v) {
    // Delegates to the activity's confirmation dialog; this listener keeps no state of its own.
    addFriendDetailActivity.showAddFriendConfirmDialog();
  }
  
}
