/*
 * Runs for any message on its handler. It restores the input field's focusability, refreshes the
 * chat list if its adapter exists, and hides the soft keyboard.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.taobao.wwseller.common.utils.LogUtlis;

final class KeyboardHideCallback implements Handler.Callback{

	KeyboardHideCallback(FriendTalkingActivity host) {
		this.host = host;
	}
	public final boolean handleMessage(Message msg) {
        host.inputEdit.setFocusable(true); 
        host.inputEdit.setFocusableInTouchMode(true);
        if(host.talkingAdapter!=null){
        	host.talkingAdapter.notifyDataSetChanged();
        }
        //强制隐藏输入法键盘
        LogUtlis.e("show", "disableKeyboard");
        InputMethodManager m = (InputMethodManager) host.
        getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(host.inputEdit.getWindowToken(), 0);
		
		// Returning true marks the message handled, so the handler's own handleMessage is not
		// called.
		return true;
	}

	final FriendTalkingActivity host;
}
