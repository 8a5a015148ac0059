// Stand-in: the "stay online on the phone" flag of the IM stand-in. 0x12000901 {str uid, str JSON
// {"type","device_id","action":"set","value":"online"|"logout","timeout"}} from a logged-in user
// for their own uid keeps the value and answers 0x12010901 {int ret 0, str uid, str the JSON};
// for another uid it answers ret 1 and keeps nothing.
package standin;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ImAppStatus {

	/** The value each user set last, by user id. */
	public static final Map<String, String> values = new ConcurrentHashMap<String, String>();

	static void register() {
		ImStandIn.on(0x12000901, ImAppStatus::set);
	}

	private static void set(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		String uid = request.string();
		String data = request.string();
		int ret = 1;
		if (ImData.local(uid).equals(session.user)) {
			try {
				values.put(session.user, new JSONObject(data).getString("value"));
				ret = 0;
			} catch (Exception e) {
				// not the JSON the client sends: refused
			}
		}
		session.send(0x12010901, new ImBody(3).i(ret).s(uid).s(data));
	}
}
