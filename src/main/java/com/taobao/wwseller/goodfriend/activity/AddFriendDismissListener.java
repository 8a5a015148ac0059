/*
 * Runs whenever the add-friend dialog goes away. Unless the activity has set verifyConfigReceived,
 * the whole detail screen is finished along with the dialog.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class AddFriendDismissListener implements DialogInterface.OnDismissListener{
  private final AddFriendDetailActivity addFriendDetailActivity;
  AddFriendDismissListener(
      AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }
  @Override
  public final void onDismiss(DialogInterface dialog) {
    if(!addFriendDetailActivity.verifyConfigReceived){
      addFriendDetailActivity.finish();
    }
  }
}
