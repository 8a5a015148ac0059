package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.os.Process;

import com.taobao.wwseller.common.utils.IntentUtils;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final StartWwActivity activity;

	private final String url;

	ExitDialogListener(final StartWwActivity activity,final String url){
		this.activity = activity;
		this.url = url;
	}
	public void onClick(DialogInterface dialog, int which) {
		if (url != null && !url.equals("")) {
			IntentUtils.intentToWeb(activity, url,-1);
		}
		dialog.dismiss();
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
