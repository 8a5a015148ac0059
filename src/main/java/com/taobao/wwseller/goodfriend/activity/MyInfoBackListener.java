/*
 * Back button of MyInforActivity. It finishes the activity and changes no other state.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class MyInfoBackListener implements View.OnClickListener {
	final MyInforActivity activity;

	MyInfoBackListener(MyInforActivity myinforactivity) {
		activity = myinforactivity;
	}

	@Override
	public final void onClick(final View view) {
		activity.finish();
	}
}
