/*
 * Handles a tap on the auto-reply screen by opening AutoReplyEditAllActivity from the activity
 * passed in, using IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class AutoReplyEditAllListener implements View.OnClickListener {
  AutoReplyEditAllListener(AutoReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, AutoReplyEditAllActivity.class, -1);
  }
  final AutoReplyActivity activity;
}
