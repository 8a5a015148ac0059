/*
 * Dialog button listener that finishes UpdateOrderMemoActivity when pressed, ignoring the button
 * index, so any button it is attached to closes the memo screen.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class UpdateMemoCloseListener
    implements android.content.DialogInterface.OnClickListener {
    final UpdateOrderMemoActivity activity;

    UpdateMemoCloseListener(UpdateOrderMemoActivity updateordermemoactivity) {
        activity = updateordermemoactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
