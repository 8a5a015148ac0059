/*
 * Closes the PictureInfoActivity it holds when its view is clicked, by calling finish.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class PictureFinishClickListener implements View.OnClickListener {
	final PictureInfoActivity activity;

	PictureFinishClickListener(PictureInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
