/*
 * Shows the chat-record layout with no title bar and routes the return button to a listener that
 * receives this activity; the screen keeps no state of its own.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;

public class CheckChatRecordActivity extends ALiCommonActivityEx{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.taocheckchatrecord);
		LogUtlis.e("xx","xx");
		this.findViewById(R.id.returnButton).setOnClickListener(new CheckChatRecordFinishListener(this));			
	}

}
