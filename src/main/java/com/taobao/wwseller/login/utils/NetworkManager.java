package com.taobao.wwseller.login.utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class NetworkManager
{
	Proxy proxy = null;
	private String configFileName = "cfg.xml";
	/**
	 * Static, so shared by every instance, unlike proxy and enabled.
	 */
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
			if (!enabled || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} finally {
			conn.disconnect();
		}
	}
}
