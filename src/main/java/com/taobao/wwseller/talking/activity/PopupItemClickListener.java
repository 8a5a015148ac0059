/*
 * Starts the album pick for row 0 and the camera for any other row of the source dialog. Either
 * way it then closes host's userDialog.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 各个弹出框设置点击监听事件
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {

	PopupItemClickListener(FriendTalkingActivity host) {
		this.host = host;
	}
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 打开相册
		if (position == 0) {
			FriendTalkingActivity.toGetImageByAlbum(host);
			host.userDialog.dismiss();
		} 
		// 拍照
		else {
			FriendTalkingActivity.toGetImageByCamera(host);
			host.userDialog.dismiss();
		}
	}

	final FriendTalkingActivity host;
}
