/*
 * Handles the settings entry on the More screen by opening SetActivity through
 * IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class MoreSetClickListener implements View.OnClickListener {
  MoreSetClickListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, SetActivity.class, -1);
  }
  final MoreActivity activity;
}
