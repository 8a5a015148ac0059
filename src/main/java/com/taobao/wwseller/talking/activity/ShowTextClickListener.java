/*
 * Once host.saved is true, shows thumbPath and makes the thumbnail the host's filePath. Whichever
 * of this and the send-picture listener runs last decides filePath.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class ShowTextClickListener implements View.OnClickListener {
	ShowTextClickListener(LoaclPictureInfoActivity host) {
		this.host = host;
	}

	public final void onClick(View v) {
		if (host.saved) {
			host.fileSizeView.setText(host.thumbPath);
			host.filePath = host.sendTask.getThumbnailPicture();
		}
	}

	final LoaclPictureInfoActivity host;
}
