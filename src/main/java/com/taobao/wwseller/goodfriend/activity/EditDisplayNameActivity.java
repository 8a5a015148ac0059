/*
 * Shows the display-name editor. onCreate binds the return and save buttons to listener classes
 * given this activity, and keeps the input's initial trimmed text. alertDialog starts null and is
 * not assigned in this class; onDestroy dismisses it only if other code has set it.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class EditDisplayNameActivity extends ALiCommonActivityEx {

	EditText displayNameInput;
	String displayName;

	AlertDialog alertDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.taoeditdisplayname);
		this.findViewById(R.id.returnButton).setOnClickListener(
				new EditDisplayNameFinishListener(this));

		displayNameInput = (EditText) this.findViewById(R.id.displayname);
		// The layout's initial text; the save listener reads it again at each tap.
		displayName = displayNameInput.getText().toString().trim();

		// 保存
		this.findViewById(R.id.save).setOnClickListener(
				new EditDisplayNameSaveListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(alertDialog!=null){
			alertDialog.dismiss();
			alertDialog=null;
		}
	}

}
