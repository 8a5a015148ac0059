/*
 * Closes the friend info screen on a click by calling finish on the activity it was constructed
 * with.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class CheckFriendInfoFinishListener implements View.OnClickListener{
  private final CheckFriendInfoActivity checkFriendInfoActivity;
  CheckFriendInfoFinishListener(
      CheckFriendInfoActivity checkFriendInfoActivity) {
    this.checkFriendInfoActivity = checkFriendInfoActivity;
  }
  @Override
  public final void onClick(View v) {
    checkFriendInfoActivity.finish();
  }
}
