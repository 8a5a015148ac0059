/*
 * Copies the chat input's full text into the activity's contactInfo.tag after every change. The
 * before-change and on-change callbacks do nothing.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
    final GroupTalkingActivity activity;

    InputTextWatcher(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void afterTextChanged(final Editable s) {
	    // With no tribe entry, the edit is not stored anywhere.
	    if (activity.contactInfo != null){ 
		activity.contactInfo.tag = s.toString();
	    }
		
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		
	}

}
