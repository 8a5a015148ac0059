/*
 * Closes the friend display name editor when the attached view is clicked, by calling finish on
 * the activity given at construction.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 完成
 */
final class EditFriendDisNameFinishListener implements View.OnClickListener{

  private final EditFriendDisNameActivity editFriendDisNameActivity;

  EditFriendDisNameFinishListener(EditFriendDisNameActivity editFriendDisNameActivity) {
    this.editFriendDisNameActivity = editFriendDisNameActivity;
  }

  @Override
  public final void onClick(View v) {
    editFriendDisNameActivity.finish();
  }
  
}
