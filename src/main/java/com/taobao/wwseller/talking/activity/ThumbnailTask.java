package com.taobao.wwseller.talking.activity;

import com.taobao.wwseller.common.utils.LogUtlis;

/**
 * 获取图片地址使用线程
 */
final class ThumbnailTask extends Thread {
	private final String path;

	ThumbnailTask(LoaclPictureInfoActivity host,String path) {
		this.host = host;
		this.path=path;
	}
	public final void run() {
		super.run();
		try {
			// jumpType "snedok" sends the picture; any other value loads path. The result is 0 on
			// success and 1 on any exception, including a null jumpType.
			if(host.jumpType.equals("snedok")){
				LoaclPictureInfoActivity.sendPicture(host);
			}else{
				LoaclPictureInfoActivity.preparePicture(host,path);
			}
			PictureInfoActivity.postMessage(host.handler, 0, null);
		} catch (Exception e) {
			LogUtlis.e("initImage", e);
			PictureInfoActivity.postMessage(host.handler, 1, null);
		}
	}

	final LoaclPictureInfoActivity host;
}
