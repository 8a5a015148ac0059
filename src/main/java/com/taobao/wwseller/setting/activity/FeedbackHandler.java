/*
 * Shows the result of a feedback submission on the feedback screen, using the thread this handler
 * is bound to. For what 0 and 1, it dismisses the wait dialog if it is showing, then shows msg.obj
 * as a tip, passing the same code on to showTipDialog. Only code 1 also hides the keyboard and
 * clears both input fields. Any other code is ignored.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import com.taobao.wwseller.common.utils.LogUtlis;

final class FeedbackHandler extends Handler {

    final SuggestionFeedbackActivity activity;

    FeedbackHandler( SuggestionFeedbackActivity param1) {
        activity=param1;
    }


    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtlis.e("handleMessage","msg.what"+msg.what);
        switch (msg.what) {
            case 0:
                if ((this.activity.waitDialog!=null)&&(this.activity.waitDialog.isShowing())) {
                   this.activity.waitDialog.dismiss();
                }
                // msg.obj must be a String here. Code 0 leaves the entered text in both fields.
                SuggestionFeedbackActivity.showTipDialog(this.activity,(String) msg.obj,0);
                break;
            case 1:
                if ((this.activity.waitDialog!=null)&&(this.activity.waitDialog.isShowing())) {
                    this.activity.waitDialog.dismiss();
                }
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.contactWayEdit.getWindowToken(), 0);
                this.activity.contactWayEdit.setText("");
                this.activity.suggestionEdit.setText("");
                // Fields are cleared before the tip appears.
                SuggestionFeedbackActivity.showTipDialog(this.activity,(String) msg.obj,1);
                break;
            default:
                break;
        }
    }
}
