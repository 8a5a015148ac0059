/*
 * Moves the talking screen's view flow to its second page, asks a live ShangpinActivity to select
 * its order tab, then closes the quick action bar.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ShangpinActivity;

final class ProductSelectClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View arg0) {
		try {

			activity.viewFlow.setSelection(1);

			if (ShangpinActivity.instance != null) {
				ShangpinActivity.instance.selectOrderTab();
			}
			// If an earlier step throws, the bar stays open and the error is only logged.
			activity.quickActionBar.dismiss();
		} catch (Exception barError) {
			LogUtlis.e("mBarError", barError);
		}
		return;
	}

	ProductSelectClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
