package com.taobao.wwseller.login.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	RefreshClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	public void onClick(View paramView) {
		if (activity.pageBean != null) {
			activity.loadingDialog.show();
			activity.addDialog(activity.loadingDialog);
			new Thread(new QuantityFetchRunnable(this)).start();
		}
	}
}
