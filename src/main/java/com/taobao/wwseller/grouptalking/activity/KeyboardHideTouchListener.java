/*
 * Touch handler that hides the soft keyboard tied to the chat input's window on every touch event.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideTouchListener implements View.OnTouchListener {
    final GroupTalkingActivity activity;

    KeyboardHideTouchListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
