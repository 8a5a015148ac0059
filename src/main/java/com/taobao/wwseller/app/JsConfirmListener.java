/*
 * Dialog button listener that confirms the captured JavaScript result so that the waiting page
 * script can continue; it ignores the chrome client argument.
 */
package com.taobao.wwseller.app;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements DialogInterface.OnClickListener {
	private final JsResult	result;

	JsConfirmListener(IndexChromeClient paramIndexChromeClient, JsResult paramJsResult) {
		result = paramJsResult;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		result.confirm();
	}
}
