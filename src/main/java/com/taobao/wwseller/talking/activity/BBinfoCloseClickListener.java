/*
 * Closes the BBinfoActivity it holds when its view is clicked, by calling finish.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class BBinfoCloseClickListener implements View.OnClickListener {
	
	final BBinfoActivity activity;

	BBinfoCloseClickListener(BBinfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
