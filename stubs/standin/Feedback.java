// Stand-in: the feedback service, POST http://feedback.example/c/suggest (SuggestionFeedbackActivity).
// The form field "content" is {"sid": app key, "requestdata": DES(request JSON, bootstrap key)}; the
// request is {"clientInfo": client JSON, "content": {"nick","text","contact"}}. It keeps each
// suggestion with a text that it received, decrypted, and answers {"cmd":"1"}; one without a text it
// refuses with {"cmd":"0"}.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Feedback implements HttpStandIn.Route {

	/** The "content" of each suggestion received: {"nick","text","contact"}. */
	public static final List<JSONObject> received = new ArrayList<JSONObject>();

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		JSONObject envelope = new JSONObject(request.param("content"));
		String key = StartConfig.BOOT_KEY;
		JSONObject suggestion = new JSONObject(StartConfig.des(false, envelope.getString("requestdata"), key));
		JSONObject content = new JSONObject(suggestion.getString("content"));
		boolean kept = content.optString("text").length() > 0;
		if (kept) {
			synchronized (received) {
				received.add(content);
			}
		}
		return ("{\"cmd\":\"" + (kept ? 1 : 0) + "\"}").getBytes("UTF-8");
	}
}
