/*
 * Moves the help detail view back one page by decrementing the activity's currentPage, then
 * redraws the header, content and icons.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.view.View;

final class HelpDetailPrevPageListener implements View.OnClickListener {
  HelpDetailPrevPageListener(HelpDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent localIntent = new Intent(this.activity, HelpDetailActivity.class);
    activity.currentPage = (-1 + activity.currentPage);
    // When the decrement reaches 0, the page is set back to 1 and nothing is redrawn; for example,
    // a tap on page 1 leaves the screen unchanged.
    if (activity.currentPage <= 0) {
      this.activity.currentPage = 1;
    } else {
      this.activity.pageHeadText.setText("共8页（第" + this.activity.currentPage + "页）");
      this.activity.updateContent();
      this.activity.updateIcons();
    }
  }
  final HelpDetailActivity activity;
}
