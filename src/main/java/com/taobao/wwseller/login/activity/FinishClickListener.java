package com.taobao.wwseller.login.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AccountDelActivity activity;

	FinishClickListener(final AccountDelActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View paramView) {
		activity.finish();
	}
}
