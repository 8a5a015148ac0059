/*
 * Closes the FastPhraseEditActivity it was built with by calling finish when tapped, so unsaved
 * edits are dropped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FastPhraseEditFinishListener implements View.OnClickListener {
  FastPhraseEditFinishListener(FastPhraseEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final FastPhraseEditActivity activity;
}
