/*
 * Closes the ChatStyleActivity it was built with by calling finish on it when the attached view is
 * tapped.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class ChatStyleFinishListener implements View.OnClickListener {
  ChatStyleFinishListener(ChatStyleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final ChatStyleActivity activity;
}
