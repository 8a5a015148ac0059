// Stand-in: the app centre service. POST http://ww.shop-service.example/app/applist (the user's
// apps, AppListFetchThread) and POST http://service.example/app/applist (the plug-in list,
// PlugsListFetchThread) answer every app of apps.json, each with app_is_install "1" or "0" for the
// asking user; POST http://plugs.example/app/install and /app/uninstall (PlugsInstallThread)
// change that user's installs and answer the one app. Each user starts with the apps that
// apps.json lists under "installed". Envelope as StartConfig: the form field "content" is
// {"sid","requestdata":DES(request JSON)}, the request's "bussinessData" is Base64 (GBK) of
// {"nick"[,"appid"]}; the answer is {"cmd":"1","bd":DES({"resultFlag":"1","bussinessData":
// Base64(GBK) of the answer})}, DES with the session's key (the bootstrap key before a session).
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppCentre implements HttpStandIn.Route {

	private static JSONObject data;
	/** Each user's installed app ids. */
	static final Map<String, Set<String>> installs = new ConcurrentHashMap<String, Set<String>>();

	/** null: the app list; "install" or "uninstall": that change. */
	private final String action;

	AppCentre(String action) {
		this.action = action;
	}

	private static synchronized JSONObject data() throws Exception {
		if (data == null) {
			data = new JSONObject(new String(Files.readAllBytes(new File("stubs/standin/apps.json").toPath()),
					StandardCharsets.UTF_8));
		}
		return data;
	}

	private static Set<String> installsOf(String nick) throws Exception {
		Set<String> set = installs.get(nick);
		if (set == null) {
			set = new HashSet<String>();
			JSONArray defaults = data().getJSONArray("installed");
			for (int i = 0; i < defaults.length(); i++) {
				set.add(defaults.getString(i));
			}
			installs.put(nick, set);
		}
		return set;
	}

	private static JSONObject appFor(JSONObject app, Set<String> installed) throws Exception {
		JSONObject copy = new JSONObject(app.toString());
		copy.put("app_is_install", installed.contains(app.getString("app_id")) ? "1" : "0");
		return copy;
	}

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		JSONObject envelope = new JSONObject(request.param("content"));
		String key = StartConfig.sessionKey(envelope.optString("sid"));
		if (key == null) {
			key = StartConfig.BOOT_KEY;
		}
		JSONObject client = new JSONObject(StartConfig.des(false, envelope.getString("requestdata"), key));
		JSONObject business = new JSONObject(
				new String(Base64.getMimeDecoder().decode(client.getString("bussinessData")), "GBK"));
		Set<String> installed = installsOf(business.getString("nick"));
		JSONArray apps = data().getJSONArray("apps");
		String answer = null;
		synchronized (installed) {
			if (action == null) {
				JSONArray list = new JSONArray();
				for (int i = 0; i < apps.length(); i++) {
					list.put(appFor(apps.getJSONObject(i), installed));
				}
				answer = new JSONObject().put("app_response",
						new JSONObject().put("apps", new JSONObject().put("app", list))).toString();
			} else {
				for (int i = 0; i < apps.length(); i++) {
					if (apps.getJSONObject(i).getString("app_id").equals(business.getString("appid"))) {
						if (action.equals("install")) {
							installed.add(business.getString("appid"));
						} else {
							installed.remove(business.getString("appid"));
						}
						answer = appFor(apps.getJSONObject(i), installed).toString();
					}
				}
			}
		}
		JSONObject result = new JSONObject();
		result.put("resultFlag", answer == null ? "0" : "1");
		result.put("resultExceptionfInfo", answer == null ? "No such app" : "");
		result.put("bussinessData", Base64.getEncoder().encodeToString((answer == null ? "" : answer).getBytes("GBK")));
		JSONObject reply = new JSONObject();
		reply.put("cmd", "1");
		reply.put("bd", StartConfig.des(true, result.toString(), key));
		return reply.toString().getBytes("UTF-8");
	}
}
