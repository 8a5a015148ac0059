/*
 * When sent is true, shows the source image size and sets sendPath to the source picture;
 * otherwise the click does nothing.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

//显示原图
final class ShowSizeClickListener implements View.OnClickListener {
	final PictureInfoActivity activity;

	ShowSizeClickListener(PictureInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		if (activity.sent) {
			activity.fileSizeText.setText("图片大小："
					+ activity.sourceSizeText);
			activity.sendPath = activity.pictureBean.getSoursePicture();
		}

	}
}
