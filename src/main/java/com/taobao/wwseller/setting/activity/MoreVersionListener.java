/*
 * Handles the version entry on the More screen by opening VersionMessageActivity through
 * IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class MoreVersionListener implements View.OnClickListener {
  MoreVersionListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, VersionMessageActivity.class, -1);
  }
  final MoreActivity activity;
}
