/*
 * Handles the edit screen's action button by calling FastPhraseEditActivity's static
 * showDeleteDialog for this activity, which raises the delete confirmation.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FastPhraseEditActionListener implements View.OnClickListener {
  FastPhraseEditActionListener(FastPhraseEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    FastPhraseEditActivity.showDeleteDialog(activity);
  }
  final FastPhraseEditActivity activity;
}
