/*
 * Edits the personal signature. onCreate fills the input from the "sign" intent extra, records a
 * statistics count, and binds the cancel and save buttons to listeners given this activity.
 * showSignTooLongDialog builds the 64-character-limit warning, keeps it in alertDialog and
 * registers it through addDialog. onDestroy dismisses that warning if it is still set.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;

public class EditQianmingActivity extends ALiCommonActivityEx {
	EditText signInput;
	String signText;
	BaseAlertDialog alertDialog = null;

	void showSignTooLongDialog() {
		// A failure while building or showing the warning is only logged; no warning appears and
		// no exception reaches the caller.
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage("个性签名不能超过64个字符.").setCancelable(true)
					.setPositiveButton("确定", new EditQianmingDismissListener(this));
			alertDialog = builder.create();
			alertDialog.show();
			addDialog(alertDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.taoeditqianming);

		signInput = (EditText) this.findViewById(R.id.editText1);

		Intent intent = this.getIntent();
		String signString = intent.getStringExtra("sign");
		// If the extra is absent, getStringExtra returns null, and the EditText shows that as
		// empty text.
		signInput.setText(signString);

		StatisticsUtils.recordModelCount(24);
		this.findViewById(R.id.cancelButton).setOnClickListener(
				new EditQianmingFinishListener(this));
		this.findViewById(R.id.save).setOnClickListener(
				new EditQianmingSaveListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

}
