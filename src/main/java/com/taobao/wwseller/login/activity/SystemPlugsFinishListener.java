package com.taobao.wwseller.login.activity;

import android.view.View;

final class SystemPlugsFinishListener implements View.OnClickListener {
	final SystemPlugsActivity activity;

	SystemPlugsFinishListener(final SystemPlugsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
			activity.finish();
	}
}
