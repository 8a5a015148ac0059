/*
 * Handles the plug-ins entry on the More screen by opening SystemPlugsActivity, which lives in the
 * login activity package, through IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.login.activity.SystemPlugsActivity;

final class MoreSystemPlugsListener implements View.OnClickListener {
  MoreSystemPlugsListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, SystemPlugsActivity.class, -1);
  }
  final MoreActivity activity;
}
