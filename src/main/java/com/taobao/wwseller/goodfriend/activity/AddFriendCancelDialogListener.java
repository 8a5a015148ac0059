/*
 * Closes the add-friend dialog when its cancel button is pressed. It dismisses the dialog kept in
 * the detail activity's alertDialog field, not the dialog passed to onClick.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class AddFriendCancelDialogListener implements DialogInterface.OnClickListener{
  private final AddFriendDetailActivity addFriendDetailActivity;
  AddFriendCancelDialogListener(
      AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    addFriendDetailActivity.alertDialog.dismiss();
  }
}
