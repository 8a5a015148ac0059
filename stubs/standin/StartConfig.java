// Stand-in: the app's start-config service, POST http://server.example/c/s (StartLoadThread at the
// start, StatisticsUploadThread on an account switch). The form field "content" is
// {"sid","requestdata"}; requestdata is the client's request JSON, DES-encrypted with the bootstrap
// key. The answer is {"cmd":"1","bd":DES(result)}: a new session id, its own session key (under
// "sekey", DES with the bootstrap key) and the check of the request's "version" against the
// current version. Other stand-ins read a session's key through sessionKey(sid).
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class StartConfig implements HttpStandIn.Route {

	/** The bootstrap key: the app's DesCipher.keyBytes ({0,0,0,0}) as PacketCipher.buildKey writes them. */
	public static final String BOOT_KEY = "00000000";

	/** The client version this server offers; an older request version gets the update notice. */
	public static volatile String currentVersion = "1.00.10";
	public static volatile String forceUpdate = "0";

	/** Each request's JSON as the client sent it (the statistics travel in its "notify"). */
	public static final List<JSONObject> received = new ArrayList<JSONObject>();

	private static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();

	public static String sessionKey(String sid) {
		return sid == null ? null : sessions.get(sid);
	}

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		String bootKey = BOOT_KEY;
		JSONObject envelope = new JSONObject(request.param("content"));
		JSONObject client = new JSONObject(des(false, envelope.getString("requestdata"), bootKey));
		synchronized (received) {
			received.add(client);
		}
		String sid = "s" + hex(8);
		String key = hex(4);
		sessions.put(sid, key);

		JSONObject version = new JSONObject();
		boolean older = compare(client.optString("version"), currentVersion) < 0;
		version.put("v", older ? "1" : "0");
		if (older) {
			version.put("url", "http://server.example/download/" + currentVersion);
			version.put("comit", "Version " + currentVersion + " is available.");
			version.put("force", forceUpdate);
		}
		JSONObject result = new JSONObject();
		result.put("resultFlag", "1");
		result.put("resultExceptionfInfo", "");
		result.put("sessionid", sid);
		result.put("clientid", client.optString("clientid"));
		result.put("dateType", "json");
		result.put("bussinessData", new JSONObject().put("sekey", des(true, key, bootKey)).toString());
		result.put("ext", version.toString());

		JSONObject reply = new JSONObject();
		reply.put("cmd", "1");
		reply.put("bd", des(true, result.toString(), bootKey));
		return reply.toString().getBytes("UTF-8");
	}

	/** Compares dotted versions part by part as numbers ("1.00.9" < "1.00.10"). */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder out = new StringBuilder();
		for (byte x : b) {
			out.append(String.format("%02x", x & 0xff));
		}
		return out.toString();
	}

	/** The app's DES of its HTTP calls (DesCipher): DES/ECB/PKCS5 keyed by the key's first 8 bytes, Base64 text. */
	public static String des(boolean encrypt, String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), 0, 8, "DES"));
		if (encrypt) {
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
		}
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), "UTF-8");
	}
}
