/*
 * Switches the shared smileGrid to the FaceAdapter smiley set, with six columns and
 * smileItemClickListener, and gives the tab layout the bq_z background. Errors are only logged.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

final class EmojiButtonClickListener implements View.OnClickListener{
	private final LinearLayout layout;
	EmojiButtonClickListener(FriendTalkingActivity host,LinearLayout layout) {
		this.host = host;
		this.layout=layout;
	}
	public final void onClick(View v) {
		try {
			FaceAdapter fa = new FaceAdapter(host, host);
			host.smileGrid.setAdapter(fa);
			host.smileGrid.setOnItemClickListener(host.smileItemClickListener);
			host.smileGrid.setNumColumns(6);
			layout.setBackgroundResource(R.drawable.bq_z);
		} catch (Exception e) {
			LogUtlis.e("commonButtonOnClick=>Error", e);
		}
	}
	final FriendTalkingActivity host;
}
