/*
 * Closes the AutoReplyActivity it was built with by calling finish on it when the attached view is
 * tapped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class AutoReplyFinishListener implements View.OnClickListener {
  AutoReplyFinishListener(AutoReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final AutoReplyActivity activity;
}
