package com.taobao.wwseller.grouptalking.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.wangwang.out.imservice.MessageSender;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final GroupList groupList;

    ConfirmClickListener(GroupList groupList) {
        this.groupList = groupList;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        String[] list = LoginState.currentAccount.contactList.getNames();
        if (list == null || list.length == 0) {
            groupList.dialog.dismiss();
        }
        LoginState.currentAccount.bindGroupList(groupList);
        if (!LoginState.isPaused) {
            groupList.updateOnlineState();
            MessageSender.send(list, true, LoginState.currentAccount.profile
                    .getContact());
        } else {
            groupList.updateOnlineState();
            MessageSender.send(list, false, LoginState.currentAccount.profile
                    .getContact());
        }
        groupList.hideTabWidget();
        groupList.dialog.dismiss();
    }
}
