/*
 * Closes the HelpActivity it was built with by calling finish on it when tapped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class HelpFinishListener implements View.OnClickListener {
  HelpFinishListener(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final HelpActivity activity;
}
