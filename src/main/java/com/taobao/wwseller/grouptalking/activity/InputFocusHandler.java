/*
 * Acts as a Handler callback for the chat screen. It makes the input field focusable again,
 * refreshes the message adapter when one exists and hides the soft keyboard for the input field's
 * window.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class InputFocusHandler implements Handler.Callback {
    final GroupTalkingActivity activity;

    InputFocusHandler(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final boolean handleMessage(final Message msg) {
		activity.inputEdit.setFocusable(true) ;
		activity.inputEdit.setFocusableInTouchMode(true) ;
	    if(activity.adapter != null){
		    activity.adapter.notifyDataSetChanged();
	    }
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);	
		// Returning true marks the message as handled, so the Handler's own handleMessage is
		// skipped.
		return true;
	}
}
