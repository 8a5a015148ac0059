/*
 * Shows the group message settings layout; its only wired control is the return button, whose
 * listener is built with this activity.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class QunMessageSetActivity extends ALiCommonActivityEx {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoqunmessageset);
		findViewById(R.id.returnButton).setOnClickListener(new QunMessageSetFinishListener(this));
	}
}
