package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;

final class PictureHandler extends Handler {
	final PictureInfoActivity activity;

	PictureHandler(PictureInfoActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		default:
			return;
		case 3:
			PictureInfo localPictureInfo = (PictureInfo) paramMessage.obj;
			AccountManager.imageThread.work(localPictureInfo);
			return;
		case 1:
			Toast.makeText(activity, "图片加载失败！", Toast.LENGTH_SHORT).show();

			activity.finish();

			return;
		case 0:
		}
		try {
			PictureInfoActivity.loadImage(activity);

			PictureInfoActivity.updateSizeInfo(activity);

			int verticalOffset = (int) (25.0F * activity.dm.density);

			activity.headPopup.showAtLocation(activity.imageView, 48, 0, verticalOffset);

			activity.footPopup.showAtLocation(activity.imageView, 80, 0, 0);
		} catch (Exception localException) {
			LogUtlis.e("PictureInfoActivitymHandler", localException);
		}
	}
}
