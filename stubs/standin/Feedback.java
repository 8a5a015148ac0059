// Stand-in: the feedback service, POST http://feedback.example/c/suggest (SuggestionFeedbackActivity).
// The form field "content" is {"sid": app key, "requestdata": DES(request JSON, bootstrap key)}; the
// request is {"clientInfo": client JSON, "content": {"nick","text","contact"}}. It keeps each
// suggestion it received, decrypted, and answers {"cmd":"1"}.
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
		synchronized (received) {
			received.add(new JSONObject(suggestion.getString("content")));
		}
		return "{\"cmd\":\"1\"}".getBytes("UTF-8");
	}
}
