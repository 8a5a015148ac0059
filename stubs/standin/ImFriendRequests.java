// Stand-in: friend requests of the IM stand-in. ask() (called by the add-contact command when the
// peer checks requests) keeps the request and tells the peer as a system notice: 0x01020010 from
// the requester with content command 5 and the body
// <FromUID>..</FromUID><ToUID>..</ToUID><Msg>..</Msg><PGID>..</PGID><Result>784</Result><DispName>..</DispName>
// (a peer who is not logged in gets it with the offline messages). 0x01000051 {byte op (0 accept,
// 1 refuse), str requester, long groupId, str nick, str message} answers a kept request: the reply
// is 0x01010051 {int ret, byte op, long groupId, int stamp, str requester}; an accept adds each
// side to the other's contacts, and the requester is told Result 786 (accepted) or 785 (refused).
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

public final class ImFriendRequests {

	private static final class Request {
		String from;
		String to;
		long groupId;
	}

	static final List<Request> pending = new ArrayList<Request>();

	static void register() {
		ImStandIn.on(0x01000051, ImFriendRequests::answer);
	}

	/** Keeps from's request to add to (into from's group groupId) and tells to. */
	public static void ask(String from, String to, long groupId, String message) throws IOException {
		Request request = new Request();
		request.from = from;
		request.to = to;
		request.groupId = groupId;
		synchronized (ImStandIn.data) {
			pending.add(request);
		}
		tell(to, from, message, 0, 784);
	}

	private static void answer(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		byte op = request.single();
		String from = ImData.local(request.string());
		long groupId = PacketCodec.readTaggedLong(request.body);
		Request asked = null;
		int stamp = 0;
		synchronized (ImStandIn.data) {
			for (Request r : pending) {
				if (r.from.equals(from) && r.to.equals(session.user)) {
					asked = r;
				}
			}
			if (asked != null) {
				pending.remove(asked);
				ImData.User user = ImStandIn.data.users.get(session.user);
				if (op == 0) {
					if (groupId == 0 && !user.groups.isEmpty()) {
						groupId = user.groups.get(0).id;
					}
					addContact(user, from, groupId);
					addContact(ImStandIn.data.users.get(from), session.user, asked.groupId);
				}
				stamp = user.stamp;
			}
		}
		session.send(0x01010051, new ImBody(5).i(asked == null ? 1 : 0).b(op).l(groupId).i(stamp).s(ImData.wire(from)));
		if (asked != null) {
			tell(from, session.user, "", asked.groupId, op == 0 ? 786 : 785);
		}
	}

	private static void addContact(ImData.User user, String id, long groupId) {
		for (ImData.Contact contact : user.contacts) {
			if (contact.id.equals(id)) {
				return;
			}
		}
		ImData.Contact contact = new ImData.Contact();
		contact.id = id;
		contact.groupId = groupId;
		user.contacts.add(contact);
		user.stamp++;
	}

	/** Sends to the notice about the user about, with the given result. */
	private static void tell(String to, String about, String message, long groupId, int result) throws IOException {
		ImSession peer;
		String text;
		int now = (int) (System.currentTimeMillis() / 1000);
		synchronized (ImStandIn.data) {
			ImData.User user = ImStandIn.data.users.get(about);
			text = "<FromUID>" + ImData.wire(about) + "</FromUID><ToUID>" + ImData.wire(to) + "</ToUID><Msg>" + message
					+ "</Msg><PGID>" + groupId + "</PGID><Result>" + result + "</Result><DispName>"
					+ (user == null ? about : user.nick) + "</DispName>";
			peer = ImStandIn.data.online.get(to);
			if (peer == null) {
				ImData.Offline offline = new ImData.Offline();
				offline.from = about;
				offline.time = now;
				offline.cmd = 5;
				offline.text = text;
				ImStandIn.data.users.get(to).offline.add(offline);
				return;
			}
		}
		ContentPacket content = new ContentPacket();
		content.setCmd((short) 5);
		content.setContent(text);
		peer.send(0x01020010, new ImBody(3).s(ImData.wire(about)).i(now).bytes(content.encode()));
	}
}
