/*
 * Closes a dialog from the signature editor when one of its buttons is pressed, by dismissing the
 * same dialog that delivered the click.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

final class EditQianmingDismissListener implements DialogInterface.OnClickListener{
  private final EditQianmingActivity editQianmingActivity;
  EditQianmingDismissListener(
      EditQianmingActivity editQianmingActivity) {
    this.editQianmingActivity = editQianmingActivity;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
