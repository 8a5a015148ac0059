/*
 * Moves the user from the friend display name editor to the manage friends screen on a click. It
 * calls IntentUtils.intentToClass with -1 as the last argument, and the typed name is not read
 * here.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

/**
 * 直接返回到ManageFridnds
 */
final class EditFriendDisNameManageListener implements View.OnClickListener{

  private final EditFriendDisNameActivity editFriendDisNameActivity;

  EditFriendDisNameManageListener(EditFriendDisNameActivity editFriendDisNameActivity) {
    this.editFriendDisNameActivity = editFriendDisNameActivity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(editFriendDisNameActivity,
    		ManageFriendActivity.class, -1);
  }
}
