package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.Utils;

import net.lorsatec.taobao.wangwang.friend.CommandSender;

/**
 * 验证码验证
 */
final class VerifyCodeSubmitListener implements View.OnClickListener {
    final CheckSelfCodeAcivity activity;

    VerifyCodeSubmitListener(CheckSelfCodeAcivity checkSelfCodeAcivity) {
      this.activity = checkSelfCodeAcivity;
    }

    @Override
    public final void onClick(View v) {
        String userInput = activity.checkCodeInput.getText().toString();
        if (!Utils.StringisNotNull(userInput)) {
            CheckSelfCodeAcivity.showError(activity, "验证码不能为空!");
        } else {
            CheckSelfCodeAcivity.showProgress(activity, "正在为您检查验证码...");
            CommandSender.loginByCheckCode(userInput);
        }
    }
}
