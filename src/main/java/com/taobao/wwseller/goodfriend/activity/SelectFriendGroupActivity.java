/*
 * Shows a list of friend groups to choose from, backed by a GroupNameAdapter that receives this
 * activity. The activity does no more than build the list and attach the adapter.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.goodfriend.adapter.GroupNameAdapter;

public class SelectFriendGroupActivity extends ALiCommonActivityEx{

	 ListView groupList;
	 GroupNameAdapter groupAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoselectfriendgroup);
		
		groupList = (ListView) findViewById(R.id.grouplist);
		
		groupAdapter = new GroupNameAdapter(this);
		// The adapter is built with this activity as its only input, so any group data it shows is
		// loaded by GroupNameAdapter itself.
		groupList.setAdapter(groupAdapter);
	}
}
