/*
 * Starts a friend search from the AddFriendActivity input. It sends the trimmed text through
 * ConnectionManager.sendText and shows a cancelable spinner stored in the static
 * AddFriendActivity.progressDialog. It also registers that dialog with the owner and points the
 * static search list at the static search adapter with a light background.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

final class SearchFriendClickListener implements View.OnClickListener {
	final AddFriendActivity owner;
	SearchFriendClickListener(AddFriendActivity addFirendInfo) {
		this.owner = addFirendInfo;
	}

	@Override
	public final void onClick(View view) {
		ConnectionManager.sendText(owner.searchInput.getText().toString()
				.trim());
		// Each click makes a new dialog and overwrites the static reference. A dialog from an
		// earlier click stays reachable only through addDialog.
		AddFriendActivity.progressDialog = new ProgressDialog(this.owner);
		AddFriendActivity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		AddFriendActivity.progressDialog.setMessage("正在搜索......");
		AddFriendActivity.progressDialog.setIndeterminate(false);
		AddFriendActivity.progressDialog.setCancelable(true);
		AddFriendActivity.progressDialog.show();
		this.owner.addDialog(AddFriendActivity.progressDialog);
		AddFriendActivity.searchListView.setBackgroundColor(Color.parseColor("#f1f6fa"));
		// The adapter is set after the request is sent, so the list shows whatever searchAdapter
		// holds at this moment.
		AddFriendActivity.searchListView.setAdapter(AddFriendActivity.searchAdapter);
	}
}
