package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;
import android.os.Message;
import android.os.Process;

final class UpdateDialogListener implements DialogInterface.OnClickListener {
	final StartWwActivity activity;

	private final String action;

	UpdateDialogListener(final StartWwActivity activity, final String action) {
		this.activity = activity;
		this.action = action;
	}
	public void onClick(DialogInterface dialog, int which) {
		if (action != null && action.equals("1")) {
			dialog.dismiss();
			activity.finish();
			Process.killProcess(Process.myPid());
		} else {
			dialog.dismiss();
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 1;
			activity.uiHandler.sendMessage(msg);
		}
	}
}
