package net.lorsatec.taobao.wangwang.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed values of the IM protocol: the text encoding of the packets, the built-in key that opens the
 * connect reply's key, the client version sent at connect, the connect return codes that go on to
 * login, and where the server list is fetched.
 */
public final class ImConstants {
	public static final String encoding = "GBK";

	/** Built-in 8-byte key: the connect reply's pubKey is the session key encrypted under it. */
	public static final byte[] keyBytes = { 0x57, 0x57, 0x2d, 0x4b, 0x45, 0x59, 0x30, 0x31 };

	public static final String clientVersion = "1.00.10";

	/** Ext data of the packet header; only the login packet sets its own. */
	public static final String headerExtData = "";

	/** Connect reply return codes that go on to login. */
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;

	/** Command id (decimal string) to a name, for the logs. */
	public static final Map opDescriptions = new HashMap();

	static {
		opDescriptions.put(String.valueOf(0x01000001), "heartbeat");
		opDescriptions.put(String.valueOf(0x01010002), "connect reply");
		opDescriptions.put(String.valueOf(0x01010003), "login reply");
		opDescriptions.put(String.valueOf(0x01020005), "forced offline");
		opDescriptions.put(String.valueOf(0x01020010), "message");
	}

	/** The URL of the server list ("host:port,host:port") for this user. */
	public static String buildLoginUrl(String userId) {
		return "http://login.example/servers?uid=" + userId;
	}
}
