/*
 * Calls PictureInfoActivity.saveOrSendImage for the activity it holds when its action button is
 * clicked.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class PictureActionClickListener implements View.OnClickListener {
	final PictureInfoActivity activity;

	PictureActionClickListener(PictureInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		PictureInfoActivity.saveOrSendImage(activity);

	}
}
