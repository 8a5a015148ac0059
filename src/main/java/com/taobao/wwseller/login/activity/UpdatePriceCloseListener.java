/*
 * Dialog button listener that finishes UpdateOrderPriceActivity on any button press, ignoring the
 * dialog and button index, so the price screen closes.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class UpdatePriceCloseListener
		implements
			android.content.DialogInterface.OnClickListener {
	final UpdateOrderPriceActivity activity;

	UpdatePriceCloseListener(
			UpdateOrderPriceActivity updateorderpriceactivity) {
		activity = updateorderpriceactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
