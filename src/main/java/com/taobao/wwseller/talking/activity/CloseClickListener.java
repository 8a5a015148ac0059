/*
 * Finishes the LoaclPictureInfoActivity it was built with whenever the bound view is clicked.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(LoaclPictureInfoActivity host) {
		this.host = host;
	}

	public final void onClick(View v) {
		host.finish();
	}

	final LoaclPictureInfoActivity host;
}
