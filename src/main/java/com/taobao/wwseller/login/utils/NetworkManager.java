package com.taobao.wwseller.login.utils;

import java.net.Proxy;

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

}
