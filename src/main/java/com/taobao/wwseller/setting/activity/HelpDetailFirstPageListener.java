/*
 * Jumps the help detail view to page 1: it sets the activity's currentPage, rewrites the "8 pages
 * total" header from it, then asks the activity to reload the content and navigation icons.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class HelpDetailFirstPageListener implements View.OnClickListener {
  HelpDetailFirstPageListener(HelpDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.currentPage = 1;
    this.activity.pageHeadText.setText("共8页（第" + this.activity.currentPage + "页）");
    this.activity.updateContent();
    this.activity.updateIcons();
  }
  final HelpDetailActivity activity;
}
