package com.taobao.wwseller.login.activity;

import android.view.View;

/**
 * 取消验证码验证
 */
final class SelfCodeActionListener implements View.OnClickListener {
    final CheckSelfCodeAcivity activity;

    SelfCodeActionListener(CheckSelfCodeAcivity checkSelfCodeAcivity) {
        this.activity=checkSelfCodeAcivity;
    }

    @Override
    public final void onClick(View v) {
        activity.cancelVerify();
    }
}
