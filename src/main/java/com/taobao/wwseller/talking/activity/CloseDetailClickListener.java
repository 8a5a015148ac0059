/*
 * Finishes the SystemMessageDetail screen when its view is clicked, the same action as
 * BackDetailClickListener.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class CloseDetailClickListener implements View.OnClickListener {
	final SystemMessageDetail detail;

	CloseDetailClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		detail.finish();
	}
}
