package com.taobao.wwseller.talking.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	RetryClickListener(LoaclPictureInfoActivity host) {
		this.host = host;
	}

	/**
	 * Delegates to sendPicture. This listener keeps no state of its own.
	 */
	public final void onClick(View v) {
		LoaclPictureInfoActivity.sendPicture(host);
	}

	final LoaclPictureInfoActivity host;
}
