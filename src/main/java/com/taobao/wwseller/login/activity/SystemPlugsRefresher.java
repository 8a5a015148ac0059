package com.taobao.wwseller.login.activity;

import android.util.TypedValue;
import android.view.View;

import com.taobao.wwseller.common.utils.ScreenUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

final class SystemPlugsRefresher implements Runnable {
	final SystemPlugsActivity activity;

	SystemPlugsRefresher(final SystemPlugsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.alreadyInstallAdapter.items = LoginState.accountManager.groupChild.getGroupList();
		activity.noInstallAdapter.items = LoginState.accountManager.groupChild.getChildList();
		Utils.setListViewHeightBasedOnChildren(activity.alreadyInstallList, (int) ScreenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, activity.displayMetrics));
		Utils.setListViewHeightBasedOnChildren(activity.noInstallList, (int) ScreenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, activity.displayMetrics));
		activity.alreadyInstallAdapter.notifyDataSetChanged();
		activity.noInstallAdapter.notifyDataSetChanged();
		if(activity.alreadyInstallAdapter.getCount() == 0){
			activity.alreadyInstallLayout.setVisibility(View.GONE);
			activity.alreadyInstallText.setVisibility(View.GONE);
		}else{
			activity.alreadyInstallLayout.setVisibility(View.VISIBLE);
			activity.alreadyInstallText.setVisibility(View.VISIBLE);
		}
		
		if(activity.noInstallAdapter.getCount() == 0){
			activity.noInstallLayout.setVisibility(View.GONE);
			activity.noInstallText.setVisibility(View.GONE);
		}else{
			activity.noInstallLayout.setVisibility(View.VISIBLE);
			activity.noInstallText.setVisibility(View.VISIBLE);
		}
		
		activity.tipText.setVisibility(View.GONE);
	}
}
