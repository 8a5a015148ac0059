/*
 * Handles messages posted for SetActivity. Code 1 shows a short toast saying the
 * keep-online-in-background setting failed, code 0 calls refreshOnlineState, and any other code is
 * ignored.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SetActivityHandler extends Handler {
  SetActivityHandler(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 1:
      Toast.makeText(this.activity, "设置后台保持在线失败！",
              Toast.LENGTH_SHORT).show();
      break;
    case 0:
      this.activity.refreshOnlineState();
      break;
    }
  }
  final SetActivity activity;
}
