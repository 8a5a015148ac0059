/*
 * Negative button of the edit screen's delete-confirmation dialog; it only dismisses the
 * activity's dialog field and leaves the phrase row untouched.
 */
package com.taobao.wwseller.setting.activity;

import android.content.DialogInterface;

final class FastPhraseDeleteCancelListener implements DialogInterface.OnClickListener {
  FastPhraseDeleteCancelListener(FastPhraseEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    activity.dialog.dismiss();
  }
  final FastPhraseEditActivity activity;
}
