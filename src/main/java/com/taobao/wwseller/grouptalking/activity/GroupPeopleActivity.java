/*
 * Shows the group members screen from layout taogrouppeople with no title bar, requesting that
 * feature before setContentView as Android requires, and closes it through a
 * GroupPeopleFinishListener on the return button.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class GroupPeopleActivity extends ALiCommonActivityEx {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(com.taobao.wwseller.R.layout.taogrouppeople);
		this.findViewById(com.taobao.wwseller.R.id.returnButton).setOnClickListener(new GroupPeopleFinishListener(this));
	}
	
	

	

}
