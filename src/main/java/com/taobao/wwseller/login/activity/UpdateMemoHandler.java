/*
 * Receives memo update results on the memo screen's thread. Message 0 carries the UpdateMermoBean
 * from UpdateMemoRequestTask: the loading dialog is dismissed and a result dialog shows the server
 * message on success or a fixed failure text otherwise. On success the orders screen's refresh
 * listener is also called. Message 1 carries a validation text, which is shown as a toast.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class UpdateMemoHandler extends Handler {
    final UpdateOrderMemoActivity activity;

    UpdateMemoHandler(UpdateOrderMemoActivity updateordermemoactivity) {
        activity = updateordermemoactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Object obj;
        String s;
        switch (message.what) {
        case 0: // '\0'
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            // A null bean, a null status or any status other than the exact string success all
            // count as failure.
            obj = (MemberOrderUtils.UpdateMermoBean) message.obj;
            if (obj != null) {
                s = ((MemberOrderUtils.UpdateMermoBean) (obj)).getStatus();
                obj = ((MemberOrderUtils.UpdateMermoBean) (obj)).getMessage();
                if (s == null || !s.equals("success")) {
                    // The result dialog is skipped when the activity is already finishing, which
                    // avoids attaching a dialog to a closing window.
                    if (!activity.isFinishing())
                        UpdateOrderMemoActivity.showResult(activity, "\u4FEE\u6539\u5907\u6CE8\u5931\u8D25!");
                    return;
                } else {
                    if (!activity.isFinishing())
                        UpdateOrderMemoActivity.showResult(activity, ((String) (obj)));
                    // The orders screen unregisters when it is destroyed.
                    if (LoginState.accountManager.updateOrderDataRefreshListener != null)
                        LoginState.accountManager.updateOrderDataRefreshListener.onOrderDataRefresh();
                    return;
                }
            } else {
                if (!activity.isFinishing())
                    UpdateOrderMemoActivity.showResult(activity, "\u4FEE\u6539\u5907\u6CE8\u5931\u8D25!");
                return;
            }

        case 1: // '\001'
            s = (String) message.obj;
            // Message 1 is sent before any request is made, when the memo is too long.
            UpdateOrderMemoActivity.showToast(activity, s);
            activity.loadingDialog.dismiss();
            return;
        }
    }
}
