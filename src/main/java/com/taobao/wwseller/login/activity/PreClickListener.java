package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;

final class PreClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	PreClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	public void onClick(View paramView) {
		
		LogUtlis.e("mydingdan", "button_pre");
		if (activity.pageBean != null) {
			LogUtlis
					.e("mydingdan", Boolean
							.valueOf(activity.pageBean.hasPrevPage()));
			if (activity.pageBean.hasPrevPage()) {
				activity.loadingDialog.show();
				activity.addDialog(activity.loadingDialog);
				new Thread(new PreFetchRunnable(this)).start();
			}
		}
	}
}
