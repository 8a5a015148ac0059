/*
 * Receives load results for LoaclPictureInfoActivity. Message 0 shows the picture through
 * loadPicture and logs any failure, while 1 shows a short failure toast and closes the screen.
 */
package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;

final class PictureInfoHandler extends Handler {

	PictureInfoHandler(LoaclPictureInfoActivity host) {
		this.host = host;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			try {
				LoaclPictureInfoActivity.loadPicture(host);
			} catch (Exception e) {
				LogUtlis.e("PictureInfoActivityhandleMessage", e);
			}
			break;
		case 1:
			Toast.makeText(host, "图片加载失败！", Toast.LENGTH_SHORT).show();
			host.finish();
			break;
		}
	}

	final LoaclPictureInfoActivity host;
}
