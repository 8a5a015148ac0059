/*
 * Handles the feedback entry on the More screen by opening SuggestionFeedbackActivity through
 * IntentUtils.intentToClass with -1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class MoreFeedbackListener implements View.OnClickListener {
  MoreFeedbackListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.intentToClass(this.activity, SuggestionFeedbackActivity.class, -1);
  }
  final MoreActivity activity;
}
