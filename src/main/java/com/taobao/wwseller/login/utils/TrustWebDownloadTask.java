/*
 * Downloads the trusted-domain list over HTTP and hands it to TrustWebListMgr. The list is reset
 * first, the test or production address is chosen by TalkPatterns.useTestServer, and the stream is
 * loaded only on a 200 response. On an IOException the list is reset again, so a failed download
 * never leaves a partly loaded list. The stream and the connection are closed in finally, and
 * close errors are ignored.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.login.session.TalkPatterns;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class TrustWebDownloadTask implements Runnable {
	TrustWebDownloadTask() {
	}

	@Override
	public final void run() {
		InputStream localInputStream = null;
		TrustWebListMgr.resetTrustWeb();
		HttpURLConnection localURLConnection = null;
		try {
			URL localURL = TalkPatterns.useTestServer
					? new URL("http://10.250.3.52/mobile/configs/configurations/safedomain.xm_")
					: new URL(
							"http://download.im.alisoft.com/aliim/AliIM6/configs/configurations/"
									+ "safedomain.xm_");
			//打开链接
			localURLConnection = (HttpURLConnection) localURL.openConnection();
			localURLConnection.setRequestMethod("GET");
			localURLConnection.setRequestProperty("Content-Type",
					"//text plain");
			localURLConnection.setRequestProperty("Connection", "close");
			// Both timeouts are 5000 ms, so a stalled server ends the task after about five
			// seconds in either phase, through an IOException handled below.
			localURLConnection.setConnectTimeout(5000);
			localURLConnection.setReadTimeout(5000);
			// Any status other than 200 loads nothing, and the list stays as it was reset above.
			int i = localURLConnection.getResponseCode();
			if (i == 200) {
				localInputStream = localURLConnection.getInputStream();
				TrustWebListMgr.loadFromStream(localInputStream);
			}
		} catch (IOException localIOException) {
			TrustWebListMgr.resetTrustWeb();
		} finally {
			if (localInputStream != null)// 如果流已经存在，则关闭
				try {
					localInputStream.close();
				} catch (Exception localException1) {
				}
			if (localURLConnection != null)// 如果连接已经存在，则关闭
				try {
					localURLConnection.disconnect();
				} catch (Exception localException3) {
				}
		}
	}
}
