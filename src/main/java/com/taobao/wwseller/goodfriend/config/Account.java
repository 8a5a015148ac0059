/*
 * Holds an account's display text and shared busy, online and offline counters, and tests whether
 * a user id starts with cntaobao.
 */
package com.taobao.wwseller.goodfriend.config;

/**
 * 账户
 */
public final class Account {
	public String text; // 账户文字
	public static int busyCount = 0;
	public static int onlineCount = 0;
	public static int offlineCount = 0;

	@Override
	public final String toString() {
		return text;
	}

	public static boolean hasCntaobaoPrefix(String userid) {
		// 判断是否为空
		if (userid == null)
			return false;
		// 长度不足
		if (userid.length() <= "cntaobao".length()) {
			return false;
		}
		// "cntaobaoabc" passes this check, while "cntaobao" alone has already failed the length
		// check above.
		if (!userid.substring(0, 8).equals("cntaobao") ) {
			return false;
		}
		return true;
	}

}
