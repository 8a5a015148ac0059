/*
 * Moves the help detail view forward one page by incrementing the activity's currentPage, then
 * redraws the header, content and icons.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.view.View;

final class HelpDetailNextPageListener implements View.OnClickListener {
  HelpDetailNextPageListener(HelpDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent localIntent = new Intent(this.activity, HelpDetailActivity.class);
    activity.currentPage = (1 + activity.currentPage);
    // When the increment goes past 8, the page is set back to 8 and nothing is redrawn; for
    // example, a tap on page 8 leaves the screen unchanged.
    if (activity.currentPage > 8) {
      this.activity.currentPage = 8;
    } else {
      this.activity.pageHeadText.setText("共8页（第" + this.activity.currentPage + "页）");
      this.activity.updateContent();
      this.activity.updateIcons();
    }
  }
  final HelpDetailActivity activity;
}
