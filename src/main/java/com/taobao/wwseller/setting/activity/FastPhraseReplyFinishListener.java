/*
 * Closes the FastPhraseReplyActivity it was built with by calling finish on it when the attached
 * view is tapped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FastPhraseReplyFinishListener implements View.OnClickListener {
  FastPhraseReplyFinishListener(FastPhraseReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final FastPhraseReplyActivity activity;
}
