/*
 * Closes the FastPhraseAddActivity it was built with by calling finish when tapped, so nothing
 * typed into the add form is saved.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FastPhraseAddFinishListener implements View.OnClickListener {
  FastPhraseAddFinishListener(FastPhraseAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final FastPhraseAddActivity activity;
}
