/*
 * Adds a GIF message for the tapped position to the conversation, then refreshes the chat list.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.common.utils.LogUtlis;

final class DongtaiItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView adapterView, View arg1, int position, long arg3) {
		try {
			// The position is passed as a decimal string; for example, position 3 becomes "3".
			FriendTalkingActivity.addGifMessage(activity, String.valueOf(position));

			// Any exception from either step is only logged.
			activity.talkingAdapter.notifyDataSetChanged();
			return;

		} catch (Exception dongtaiItemClickListenerError) {
			LogUtlis.e("dongtaiItemClickListenerError", dongtaiItemClickListenerError);
		}
	}

	DongtaiItemClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
