/*
 * Applies results posted to BBinfoActivity on its handler's thread. Message 2 carries a ShopBean
 * whose image, title and price fill the activity's views, 3 and 4 each open an error dialog with a
 * fixed message, and other codes are ignored.
 */
package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.parser.ShopBean;

final class BBinfoHandler extends Handler{

	final BBinfoActivity host;

	BBinfoHandler(BBinfoActivity host) {
		this.host = host;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// msg.obj must be a ShopBean. Title and price are only overwritten when non-null, so
			// earlier text stays otherwise.
			ShopBean shopBean = (ShopBean) msg.obj;
			if (shopBean.getImage() != null) {
				try {
					// A failure here is only printed, and loaded still becomes true because an
					// image was present.
					host.pictureView.loadImage(shopBean.getImage(),true,false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				LogUtlis.i("info", "===============>执行到了这里");
				host.loaded = true;
			}else{
				host.loaded = false;
			}
			if (shopBean.getTitle() != null) {
				host.titleView.setText(shopBean.getTitle());
			}
			if (shopBean.getPrice() != null) {
				host.priceView.setText(shopBean.getPrice());
			}
			break;
		case 3:
			BBinfoActivity.showErrorDialog(host, "亲！没有查到订单记录哦！");
			break;
		case 4:
			BBinfoActivity.showErrorDialog(host, "亲！商品焦点信息获取失败！");
			break;
		}
	}
}
