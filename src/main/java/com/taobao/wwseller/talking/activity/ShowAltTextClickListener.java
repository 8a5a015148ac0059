/*
 * Once host.saved is true, shows sendPath in fileSizeView and makes the sent picture the host's
 * filePath. Clicks before that do nothing.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class ShowAltTextClickListener implements View.OnClickListener {
	ShowAltTextClickListener(LoaclPictureInfoActivity host) {
		this.host = host;
	}

	public final void onClick(View v) {
		if (host.saved) {
			host.fileSizeView.setText(host.sendPath);
			host.filePath = host.sendTask.getSendPicture();
		}
	}

	final LoaclPictureInfoActivity host;
}
