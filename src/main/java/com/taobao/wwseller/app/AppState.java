/*
 * Process-wide mutable session state kept in static fields: the page and home URLs, the token, a
 * login flag and the secondary URL that the login thread writes.
 */
package com.taobao.wwseller.app;

public final class AppState {
	public static String	pageUrl				= "";		// 页面URL
	public static String	homeUrl				= "";		// 主页URL
	public static String	token				= "";		// Token字符串
	public static boolean	loginFlag			= false;
	public static String	secondaryUrl		= null;
	/** Web login (clogin) address. */
	public static String	loginUrl			= "http://clogin.example/wwstatic/index.php/c/clogin";
}
