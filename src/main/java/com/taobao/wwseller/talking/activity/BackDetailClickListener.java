/*
 * Finishes the SystemMessageDetail screen when its view is clicked, which returns to the screen
 * below it.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class BackDetailClickListener implements View.OnClickListener {
	final SystemMessageDetail detail;

	BackDetailClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		detail.finish();
	}
}
