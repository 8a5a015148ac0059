/*
 * Jumps the help detail view to page 8, the last one: it sets currentPage, rewrites the header
 * from it, then reloads the activity's content and navigation icons.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class HelpDetailLastPageListener implements View.OnClickListener {
  HelpDetailLastPageListener(HelpDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.currentPage = 8;
    this.activity.pageHeadText.setText("共8页（第" + this.activity.currentPage + "页）");
    this.activity.updateContent();
    this.activity.updateIcons();
  }
  final HelpDetailActivity activity;
}
