// Stand-in: one-to-one chat of the IM stand-in. 0x01000021 {str peer, byte mode, bytes content}
// is relayed to the peer's connection as 0x01020010 {str sender, int sendTime, bytes content}; the
// client's delivery ack (mode 0, content cmd 4 with the message's sequence) travels the same way
// back to the sender. A message (mode 1) to a user who is not logged in is kept in that user's
// offline messages, which the login pushes as 0x0101001D. Nothing reaches a user who has the
// sender on the blacklist.
package standin;

import java.io.IOException;

import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

final class ImChat {

	static void register() {
		ImStandIn.on(0x01000021, ImChat::message);
	}

	private static void message(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		String to = ImData.local(request.string());
		byte mode = request.single();
		byte[] content = request.bytes();
		int now = (int) (System.currentTimeMillis() / 1000);
		ImSession peer;
		synchronized (ImStandIn.data) {
			ImData.User user = ImStandIn.data.users.get(to);
			if (user == null || user.blacklist.contains(session.user)) {
				return;
			}
			peer = ImStandIn.data.online.get(to);
			if (peer == null) {
				if (mode == 1) {
					ContentPacket packet = new ContentPacket();
					packet.decode(content);
					ImData.Offline offline = new ImData.Offline();
					offline.from = session.user;
					offline.time = now;
					offline.cmd = packet.getCmd();
					offline.text = packet.getContent();
					user.offline.add(offline);
				}
				return;
			}
		}
		peer.send(0x01020010, new ImBody(3).s(ImData.wire(session.user)).i(now).bytes(content));
	}
}
