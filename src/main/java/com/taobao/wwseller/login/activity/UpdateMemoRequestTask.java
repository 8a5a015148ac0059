/*
 * Worker that reads the memo text, the chosen status and the order details from
 * UpdateOrderMemoActivity. It sends the memo update through MemberOrderUtils and posts the result
 * to the activity's handler as message 0. An over-long memo is posted as message 1 instead, and no
 * request is made.
 */
package com.taobao.wwseller.login.activity;

import android.os.Looper;
import android.os.Message;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

final class UpdateMemoRequestTask implements Runnable {
    final UpdateMemoClickListener listener;

    UpdateMemoRequestTask(UpdateMemoClickListener updatememoclicklistener) {
        listener = updatememoclicklistener;
    }

    @Override
    public final void run() {
        // Prepares a Looper for this worker thread; each click starts a fresh Thread, so prepare
        // runs once per thread.
        Looper.prepare();
        String s = listener.activity.orderMemoEdit.getText().toString();
        long l = listener.activity.orderData.getOrder().getUser().getId();
        String s1 = LoginState.loginUserId;
        // The buyer nick gets a fixed prefix before it is sent.
        String s2 = (new StringBuilder("cntaobao")).append(listener.activity.orderData.getOrder().getUser().getNick()).toString();
        String s3 = listener.activity.orderData.getOrder().getOrderNo();
        if (s == null || s.equals("")) {
            s = "";
        }
        // The limit counts UTF-16 chars: 200 passes and 201 is rejected.
        if (s.length() > 200) {
            Message message = listener.activity.handler.obtainMessage();
            message.what = 1;
            message.obj = "\u8f93\u5165\u7684\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc7200\u4e2a\u5b57";
            listener.activity.handler.sendMessage(message);
            return;
        }
        MemberOrderUtils.UpdateMermoBean bean = MemberOrderUtils.getInstance().updateOrderMemo(s, listener.activity.orderStatus, l, s1, s2, s3);
        Message message1 = listener.activity.handler.obtainMessage();
        message1.what = 0;
        message1.obj = bean;
        listener.activity.handler.sendMessage(message1);
        // quit is called before loop, so loop finds a quitting queue and returns at once, letting
        // the thread end.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
