/*
 * Handles the log-off row of the status dialog. It records statistic 26, calls
 * ALiLoginUtils.reLogin with -1, false and the GoodFridList that owns the status listener, then
 * dismisses that dialog.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.view.View;

import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.StatisticsUtils;

final class LogOffClickListener implements View.OnClickListener{

	private final AlertDialog dialog;
	final StateDialogClickListener s;
	
	LogOffClickListener(StateDialogClickListener stateDialogClickListener, AlertDialog builder) {
		this.dialog = builder;
		s = stateDialogClickListener;
	}

	@Override
	public final void onClick(View view) {
		StatisticsUtils.recordModelCount(26);//退出登录
		ALiLoginUtils.reLogin(-1, false,s.owner);
		dialog.dismiss();
	}
	
}
