/*
 * Closes the HelpDetailActivity it was built with by calling finish on it when the attached view
 * is tapped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class HelpDetailFinishListener implements View.OnClickListener {
  HelpDetailFinishListener(HelpDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final HelpDetailActivity activity;
}
