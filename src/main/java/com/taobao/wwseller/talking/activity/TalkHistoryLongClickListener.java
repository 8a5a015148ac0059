/*
 * Opens an item menu for a long-pressed chat message. The message is read from the row map under
 * "Msg", and for types other than 5, 6 and 7 the soft keyboard is hidden before the activity shows
 * its menu for that position.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ChatMessage;

import java.util.Map;

final class TalkHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
	@Override
	public final boolean onItemLongClick(AdapterView arg0, View arg1, int position, long arg3) {
		try {
			LogUtlis.e("show", "mTalkHistoryLongClickListener");
			LogUtlis.e("onItemLongClick=>", "onItemLongClick");
			// Each entry of messages is a map; a missing "Msg" entry leaves message null, and the
			// type check then throws and is only logged.
			final ChatMessage message = (ChatMessage) ((Map) activity.messages.get(position)).get("Msg");
			if (message.type != 5 && message.type != 6 && message.type != 7) { // message types 5, 6 and 7 get no menu
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden using the input field's window token.
				imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
				this.activity.showItemMenu(position);
			}

		} catch (Exception dongtaiItemClickListenerError) {
			LogUtlis.e("dongtaiItemClickListenerError", dongtaiItemClickListenerError);
		}
		// Always reports the long press as not consumed to the AdapterView.
		return false;
	}

	TalkHistoryLongClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;

}
