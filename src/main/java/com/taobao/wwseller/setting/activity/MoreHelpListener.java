/*
 * Handles the help entry on the More screen by opening HelpActivity through
 * IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class MoreHelpListener implements View.OnClickListener {
  MoreHelpListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, HelpActivity.class, -1);
  }
  final MoreActivity activity;
}
