/*
 * Confirm handler for the GroupList dialog that sends the cached tribe keys with an on/off flag.
 * With no cached keys it only dismisses the dialog. Otherwise it registers the GroupList as the
 * account manager's item action listener, calls toggleGroupMessages, sends the keys with the
 * current contact, refreshes the view and then dismisses.
 */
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
        String[] list = LoginState.accountManager.tribeCache.getKeys();
        if (list == null || list.length == 0) {
            groupList.dialog.dismiss();
            return;
        }
        LoginState.accountManager.setItemActionListener(groupList);
        // The flag sent is the inverse of isTribeOpen as read before the toggle call: when it is
        // false, true is sent, and when it is true, false is sent.
        if (!LoginState.isTribeOpen) {
            GroupList.toggleGroupMessages(groupList);
            MessageSender.send(list, true, LoginState.accountManager.accountModel
                    .getContact());
        } else {
            GroupList.toggleGroupMessages(groupList);
            MessageSender.send(list, false, LoginState.accountManager.accountModel
                    .getContact());
        }
        groupList.updateView();
        groupList.dialog.dismiss();
    }
}
