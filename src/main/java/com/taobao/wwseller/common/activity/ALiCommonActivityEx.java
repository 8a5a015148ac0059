package com.taobao.wwseller.common.activity;

import android.app.Dialog;

import com.taobao.wwseller.goodfriend.activity.AliActivityEx;
import com.taobao.wwseller.login.utils.DialogWindowManager;

/**
 * Base of the app's screens: the AliActivityEx lifecycle, plus the dialogs a screen has shown,
 * which are dismissed when it is destroyed.
 */
public class ALiCommonActivityEx extends AliActivityEx {

	public DialogWindowManager dialogManager = new DialogWindowManager();

	public void addDialog(Dialog dialog) {
		dialogManager.addDialog(dialog);
	}

	@Override
	protected void onDestroy() {
		dialogManager.dismissAll();
		super.onDestroy();
	}
}
