package com.taobao.wwseller.talking.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

final class DongtaiButtonClickListener implements View.OnClickListener{
	private final LinearLayout layout;
	DongtaiButtonClickListener(FriendTalkingActivity host,LinearLayout layout) {
		this.host = host;
		this.layout=layout;
	}
	/**
	 * Fills the same faceGrid with the images of MessageCache.stillList and the emoji click
	 * listener. Background bq_y marks this tab as active.
	 */
	public final void onClick(View v) {
		try {
			EmojiAdapter ea = new EmojiAdapter(host, host);
			host.smileGrid.setAdapter(ea);
			host.smileGrid.setOnItemClickListener(host.dongtaiItemClickListener);
			host.smileGrid.setNumColumns(6);
			layout.setBackgroundResource(R.drawable.bq_y);
		} catch (Exception e) {
			LogUtlis.e("dongtaiButtonOnClick=>Error", e);
		}
	}
	final FriendTalkingActivity host;
}
