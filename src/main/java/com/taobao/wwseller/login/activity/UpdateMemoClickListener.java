/*
 * Handles the memo screen's buttons. The update button shows the loading dialog and starts
 * UpdateMemoRequestTask on a new thread; the chat button closes the screen.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class UpdateMemoClickListener implements View.OnClickListener {
    final UpdateOrderMemoActivity activity;

    UpdateMemoClickListener(UpdateOrderMemoActivity updateordermemoactivity) {
        activity = updateordermemoactivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.updateOrderMemo: 
            // The dialog is shown before the thread starts, so it is already up when
            // UpdateMemoHandler dismisses it.
            activity.loadingDialog.show();
            activity.addDialog(activity.loadingDialog);
            (new Thread(new UpdateMemoRequestTask(this))).start();
            break;

        case R.id.chat_button:
            activity.finish();
            break;
        }
    }
}
