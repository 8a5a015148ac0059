/*
 * Static process-wide store; FileTransferSession reads the web MD5 password from sessionMap under
 * "webmd5pw".
 */
package net.lorsatec.taobao.wangwang.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionCache {
	public static Map sessionMap = new HashMap();
	public static List pendingList = null;
	public static Map responseMap = null;
}
