package com.taobao.wwseller.setting.activity;

import android.view.View;

final class CheckStyleFinishListener implements View.OnClickListener {
  CheckStyleFinishListener(CheckStyleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
  final CheckStyleActivity activity;
}
