/*
 * Receives the result of RemoveImageThread, posted through ChatSetActivity.sendMessage. A what of
 * 0 means the images were removed, and 1 means the removal threw. Both cases close the activity's
 * progress dialog and show the matching string-resource toast. Any other what value is ignored.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taobao.wwseller.R;

final class RemoveImageResultHandler extends Handler {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    RemoveImageResultHandler(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
        case 0 :
            // The progress dialog may be null or already closed, so it is dismissed only when it
            // exists and is showing.
            if ((activity.progressDialog != null)
                    && (activity.progressDialog.isShowing())) {
                activity.progressDialog.dismiss();
            }
            // The Handler runs this on the looper thread it was created with, not on
            // RemoveImageThread, so the toast and dialog calls happen there.
            Toast.makeText(activity, this.activity.getString(R.string.chatsetactivity_removeAllImage_ok), Toast.LENGTH_SHORT).show();
        break;

        case 1 :
            if ((activity.progressDialog != null)
                    && (activity.progressDialog.isShowing())) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, this.activity.getString(R.string.chatsetactivity_removeAllImage_ng), Toast.LENGTH_SHORT).show();
        break;
        }
    }
}
