/*
 * Prepares the picture for PictureInfoActivity off the UI thread, then reports to its handler:
 * message 0 on success, message 1 if any step throws.
 */
package com.taobao.wwseller.talking.activity;

import com.taobao.wwseller.common.utils.LogUtlis;

final class ImageLoadThread extends Thread {
	private final String imageUrl;

	final PictureInfoActivity activity;

	ImageLoadThread(PictureInfoActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	public final void run() {
		super.run();
		try {
			// For jumpType snedok or readok only markSent runs, and other types prepare imageUrl.
			// A null jumpType throws and is reported as message 1.
			if (activity.jumpType.equals("snedok")
					|| activity.jumpType.equals("readok"))
				PictureInfoActivity.markSent(activity);
			else {
				PictureInfoActivity.prepareImage(activity, imageUrl);
			}
			PictureInfoActivity.postMessage(activity.handler, 0, null, 500L);
		} catch (Exception localException) {
			LogUtlis.e("initImage", localException);
			PictureInfoActivity.postMessage(activity.handler,1,null);
		}
	}
}
