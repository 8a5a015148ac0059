package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

final class NextClickListener implements android.view.View.OnClickListener {
	final ShangpinActivity activity;

	NextClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	public void onClick(View paramView) {
		LogUtlis.e("mydingdan", "button_next");
		if (activity.pageBean != null) {
			LogUtlis
					.e("mydingdan", Boolean.valueOf(activity.pageBean.hasPrevPage()));
			if (activity.pageBean.hasNextPage()) {
				activity.loadingDialog.show();
				activity.addDialog(activity.loadingDialog);
				new Thread(new NextFetchRunnable(this)).start();
			}
		}
	}
}
