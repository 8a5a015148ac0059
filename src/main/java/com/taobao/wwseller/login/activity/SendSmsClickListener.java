package com.taobao.wwseller.login.activity;

import android.view.View;

import java.util.Date;

import net.lorsatec.taobao.wangwang.friend.CommandSender;

/**
 * 发送短信请求
 */
final class SendSmsClickListener implements View.OnClickListener {
    final CheckSelfCodeAcivity activity;

    SendSmsClickListener(CheckSelfCodeAcivity checkSelfCodeAcivity) {
        this.activity=checkSelfCodeAcivity;
    }

    @Override
    public final void onClick(View v) {
        Long currentTime = new Date().getTime();
        if (currentTime > activity.lastSendTime) {
            CommandSender.requestVerifyCode();
            CheckSelfCodeAcivity.showError(activity, "短信已经发出！请稍后查收！");
            activity.lastSendTime = currentTime + 1 * 60
                    * 1000;
        } else {
            CheckSelfCodeAcivity.showError(activity, "1分钟内只能发送一条短信！请稍后再试");
        }
    }
}
