/*
 * Shows the group management menu: a return button and two entries, group info and group members.
 * Each is wired to its own click listener object, which receives this activity.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class ManageGroupActivity extends ALiCommonActivityEx {
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taomanagegroup);
		findViewById(R.id.returnButton).setOnClickListener(new ManageGroupFinishListener(this));
		findViewById(R.id.groupziliao).setOnClickListener(new ManageGroupInfoClickListener(this));
		findViewById(R.id.grouppeople).setOnClickListener(new ManageGroupPeopleClickListener(this));
	}

}
