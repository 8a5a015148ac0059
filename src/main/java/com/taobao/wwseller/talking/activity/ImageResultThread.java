/*
 * Turns an album or camera result into a file path and opens PictureInfoActivity to send it.
 * requestCode 0 resolves the returned URI into a path, and 1 uses the path already in the static
 * FriendTalkingActivity.cameraFilePath. Both cases go through that field, which the rest of run
 * checks. Files that are not jpg or png produce a text message instead.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.wwseller.common.utils.FileUtils;
import com.taobao.wwseller.common.utils.ImageUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;

/**
 * 从相册和照相机返回传输的线程
 */
final class ImageResultThread extends Thread {
	private final int requestCode;
	private final Intent intent;

	ImageResultThread(FriendTalkingActivity host,int requestCode,Intent intent) {
		this.host = host;
		this.requestCode=requestCode;
		this.intent=intent;
	}
	public final void run() {
		try {
			new PictureInfo().setPictureType(1);
			FriendTalkingActivity.getCameraDir();

			Uri data;
			switch (requestCode) {
			// 相册数据
			case 0:
				// An album pick that returns no intent ends here, before cameraFilePath is touched.
				if (intent == null)
					return;
				data = intent.getData();
				if(data==null){
					LogUtlis.e("theLarge","相册中的图片=URI是空的");
				}else{
					LogUtlis.e("theLarge","相册中的图片="+data.toString());
				}
				// The non-standard URI lookup is tried first. A null or empty result falls back to
				// resolving the URI through the host.
				String pressPath = ImageUtils.getAbsolutePathFromNoStandardUri(data);
				if (pressPath != null && !pressPath.equals("")) {
					FriendTalkingActivity.cameraFilePath = pressPath;
				} else {
					FriendTalkingActivity.cameraFilePath = ImageUtils.getAbsoluteImagePath(host, data);
				}
				LogUtlis.e("theLarge", "相册中的图片="+FriendTalkingActivity.cameraFilePath);
				break;
			// 拍照数据
			case 1: 
				// The camera case only reads the static cameraFilePath. Nothing in this method sets
				// it for this case.
				LogUtlis.e("theLarge", "拍摄中的图片="+FriendTalkingActivity.cameraFilePath);
				break;
			}
			// 得到图片的全路径
			if (FriendTalkingActivity.cameraFilePath == null || "".equals(FriendTalkingActivity.cameraFilePath)) {
				return;
			}
		 
			/* 判断文件类型,如：png,jpg */
			String fileType = FileUtils.getFileFormat(FriendTalkingActivity.cameraFilePath);
			// The lowercased extension must occur in "jpg,png". For example, JPG becomes jpg and
			// passes, while gif gives -1 and sends the error text.
			if (fileType == null || "jpg,png".indexOf(fileType.toLowerCase()) == -1) {
				FriendTalkingActivity.sendTextMessage(host, "不支持该格式图片！");
				return;
			}
			
			Intent intent = new Intent(host, PictureInfoActivity.class);
			Bundle b = new Bundle();
			b.putString("sourcefilepath", FriendTalkingActivity.cameraFilePath);
			b.putString("jumptype","snedinit");
			intent.putExtras(b);
			host.startActivity(intent);
		} catch (Exception e) {
			LogUtlis.e("onActivityResultError", e);
		}

	}

	final FriendTalkingActivity host;
}
