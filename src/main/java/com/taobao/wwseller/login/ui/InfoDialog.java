/*
 * Shows a dialog with a title resource, a plain text message, an icon and a single close button.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.taobao.wwseller.R;

public class InfoDialog {
	public Context context;
	public int titleRes;
	public String  message;
	public int layoutRes;
	/**
	 * Public and mutable, so a caller may set another icon before calling show.
	 */
	public int iconRes = R.drawable.ww_online;
	public InfoDialog(int titleRes, String message, Context context) {
		this.titleRes = titleRes;
		this.message = message;
		this.context = context;
		this.layoutRes =  R.layout.ali_info_dialog_context;
	}

	public Dialog show() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(layoutRes, null);
		builder.setMessage(message);
		builder.setTitle(titleRes);
		builder.setIconId(iconRes);
		builder.setNegativeButton(R.string.CClose,null);

		final Dialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
