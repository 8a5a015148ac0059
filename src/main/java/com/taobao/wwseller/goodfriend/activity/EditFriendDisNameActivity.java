/*
 * Uses the same layout as EditDisplayNameActivity but wires the return and save buttons to its own
 * listener classes. It keeps the input's trimmed text from creation in displayName, and holds no
 * dialog and no teardown of its own.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class EditFriendDisNameActivity extends ALiCommonActivityEx {

	EditText displayNameInput;
	String displayName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoeditdisplayname);
		this.findViewById(R.id.returnButton).setOnClickListener(
				new EditFriendDisNameFinishListener(this));

		displayNameInput = (EditText) this.findViewById(R.id.displayname);
		displayName = displayNameInput.getText().toString().trim();

		this.findViewById(R.id.save).setOnClickListener(
				new EditFriendDisNameManageListener(this));

	}
}
