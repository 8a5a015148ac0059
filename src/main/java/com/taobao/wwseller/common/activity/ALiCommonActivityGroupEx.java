package com.taobao.wwseller.common.activity;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.login.ui.CaptchaDialogManager;
import com.taobao.wwseller.login.utils.DialogWindowManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.WindowManager;

/**
 * ALiCommonActivityEx for a screen that hosts activities of its own (an ActivityGroup).
 */
public class ALiCommonActivityGroupEx extends ActivityGroup {

	public DialogWindowManager dialogManager = new DialogWindowManager();

	public void addDialog(Dialog dialog) {
		dialogManager.addDialog(dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WindowManager.push(this);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CaptchaDialogManager.setContext(this);
	}

	@Override
	protected void onStart() {
		NotifyManager.context = this;
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (NotifyManager.context == this) {
			NotifyManager.context = null;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		dialogManager.dismissAll();
		WindowManager.remove(this);
		super.onDestroy();
	}
}
