/*
 * Downloads a URL into a file over HttpURLConnection, using the proxy field when it is set. The
 * connect timeout is 5 seconds and the read timeout 30 seconds, both given in milliseconds.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.common.utils.FileUtils;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class NetworkManager
{
	Proxy proxy = null;
	private String configFileName = "cfg.xml";
	private static int connectTimeout = 5000;
	private static int readTimeout = 30000;

	private boolean enabled = true;

	/**
	 * Downloads httpURL into the file; true when the server answered 200 and the body was saved.
	 */
	public boolean urlDownloadToFile(String httpURL, String file) throws Exception {
		URL url = new URL(httpURL);
		HttpURLConnection conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		try {
			// Because of short-circuiting, a disabled manager returns false before getResponseCode
			// opens the connection, and a non-200 status skips saving. disconnect runs in finally
			// even when a call throws.
			return enabled && conn.getResponseCode() == HttpURLConnection.HTTP_OK
					&& FileUtils.saveFileFrompackageToPath(conn.getInputStream(), file);
		} finally {
			conn.disconnect();
		}
	}
}
