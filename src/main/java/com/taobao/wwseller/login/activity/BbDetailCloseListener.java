package com.taobao.wwseller.login.activity;

import android.view.View;

/**
 * BB详细页面关闭处理
 */
final class BbDetailCloseListener implements View.OnClickListener {
    final BbDetailActivity activity;

    BbDetailCloseListener(BbDetailActivity bbDetailActivity) {
       this.activity=bbDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
