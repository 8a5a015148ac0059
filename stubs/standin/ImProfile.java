// Stand-in: profile and signature commands of the IM stand-in, on ImData's users.
// 0x01000035 {str id} -> 0x01010035 {int ret, map (0x0a 0x40 0x40, a count byte, then untagged key and
//   value strings), str id}: the user's profile fields, with contactShowFlag (2, contact fields for
//   friends only, when the data names none); ret 1 and an empty map for an unknown user.
// 0x0100002A {str "<SigOp><Sig>text</Sig>...</SigOp>"} -> 0x0101002A {str the same, int ret}: the text
//   becomes the user's signature and is told to the users who have them as a contact as 0x0102002C
//   {str id, str "signature", str text}.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ImProfile {

	static void register() {
		ImStandIn.on(0x01000035, ImProfile::profile);
		ImStandIn.on(0x0100002A, ImProfile::signature);
	}

	private static void profile(ImSession session, ImRequest request) throws IOException {
		String wireId = request.string();
		Map<String, String> fields = new LinkedHashMap<String, String>();
		synchronized (ImStandIn.data) {
			if (!session.loggedIn) {
				return;
			}
			ImData.User user = ImStandIn.data.users.get(ImData.local(wireId));
			if (user != null) {
				fields.put("contactShowFlag", "2");
				fields.putAll(user.profile);
			}
		}
		ByteArrayOutputStream map = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(map);
		out.write(new byte[] { 0x0a, 0x40, 0x40, (byte) fields.size() });
		for (Map.Entry<String, String> field : fields.entrySet()) {
			for (String text : new String[] { field.getKey(), field.getValue() }) {
				byte[] gbk = text.getBytes("GBK");
				out.writeInt(gbk.length);
				out.write(gbk);
			}
		}
		session.send(0x01010035, new ImBody(3).i(fields.isEmpty() ? 1 : 0).raw(map.toByteArray()).s(wireId));
	}

	private static void signature(ImSession session, ImRequest request) throws IOException {
		String op = request.string();
		int start = op.indexOf("<Sig>");
		int end = op.indexOf("</Sig>");
		int ret = start < 0 || end < start ? 1 : 0;
		List<ImSession> watchers;
		String text = ret == 0 ? op.substring(start + 5, end) : "";
		synchronized (ImStandIn.data) {
			if (!session.loggedIn) {
				return;
			}
			if (ret == 0) {
				ImStandIn.data.users.get(session.user).signature = text;
			}
			watchers = ImStandIn.data.watchers(session.user);
		}
		session.send(0x0101002A, new ImBody(2).s(op).i(ret));
		if (ret == 0) {
			for (ImSession watcher : watchers) {
				watcher.send(0x0102002C, new ImBody(3).s(ImData.wire(session.user)).s("signature").s(text));
			}
		}
	}
}
