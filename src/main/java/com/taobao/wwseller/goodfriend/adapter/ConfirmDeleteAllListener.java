package com.taobao.wwseller.goodfriend.adapter;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;

/**
 * Handles confirming "remove all". It clears the account cache and the system notification,
 * refreshes the list, then closes the confirm dialog held on the adapter.
 */
final class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {
    final DeleteContactClickListener parent;

    ConfirmDeleteAllListener(DeleteContactClickListener paramSetContactOnLongClick) {
        this.parent = paramSetContactOnLongClick;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            LoginState.accountManager.resetAllContactUnread();
            NotifyManager.cancelSystemNotify(AppManager.logoIcon);

            LoginState.accountManager.refreshAllDataNow();
            parent.parent.adapter.dialog.dismiss();

        } catch (Throwable e) {
            // Any failure, Errors included, is only logged.
            LogUtlis.e("error", e);
        }
    }
}
