/*
 * When sent is true, shows the thumbnail size and makes the thumbnail the picture to send;
 * otherwise the click does nothing.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

//显示缩略图点击事件
final class ShowDimensionClickListener implements View.OnClickListener {
	final PictureInfoActivity activity;

	ShowDimensionClickListener(PictureInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		
		if (activity.sent) {
			activity.fileSizeText.setText("图片大小："
					+ activity.thumbSizeText);
			activity.sendPath = activity.pictureBean.getSendPicture();
		}

	}
}
