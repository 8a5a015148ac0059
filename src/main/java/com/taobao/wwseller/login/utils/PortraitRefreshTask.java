/*
 * Re-downloads one friend's portrait on a background thread. It GBK-URL-encodes the display name,
 * deletes the stored image file with that name, fetches the image over HTTP, decodes it to a
 * Bitmap and saves it again under the same name. On success contact.level is set to 0. Any failure
 * is logged and leaves level unchanged.
 */
package com.taobao.wwseller.login.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taobao.wwseller.common.utils.ImageTools;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

final class PortraitRefreshTask implements Runnable {
  final AccountManager accountManager;
  private final Friend contact;

  PortraitRefreshTask(AccountManager paramAccountManager, Friend paramFriend)
  {
    this.accountManager = paramAccountManager;
    this.contact = paramFriend;
  }

  @Override
  public final void run()
  {
    try {
      LogUtlis.e("更新好友的头像====>", "mContactModel.contactName==>" + this.contact.displayName);
      // The encoded name serves as both the file name and the query value, so the file and the
      // request always refer to the same friend.
      String contactName = URLEncoder.encode(this.contact.displayName, "GBK");
      // Because the old file is deleted first, a failed download leaves no image file for this
      // friend rather than the old image.
      ImageTools.deleteSDcardImage("/sdcard/mjww/GoodTouxiangImg/", contactName);// 先删除本地
      URL url = new URL("http://jianghu.taobao.com/wangwang/headshow.htm?longId=" + contactName);
      InputStream in = null;
      byte[] imgResult = null;
      in = url.openStream();
      imgResult = ImageTools.getBytes(in);// 输入流转换成byte[]
      Bitmap bitMap = BitmapFactory.decodeByteArray(imgResult, 0, imgResult.length);// byte[] to bitmap
      ImageTools.saveSDcardImage(bitMap, "/sdcard/mjww/GoodTouxiangImg/", contactName);// bitmap保存到SD卡
      this.contact.level = 0;
    } catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=refreshContactPortrait()Thread", localThrowable.getLocalizedMessage());
    }
  }
}
