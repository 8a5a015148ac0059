// Stand-in: tribes (group chats) of the IM stand-in. Tribes and their members come from the
// "tribe" lines of im-data.txt.
// 0x06000052 {str userId} asks for the user's tribes: 0x06010052 {byte ret, str userId, array of
// {str id, str name, byte level, byte status, str sign, int stamp, byte open}}.
// 0x06000018 {str tribeId, byte type, str text, int seq} is a tribe message: the sender gets
// 0x06010018 {byte ret, str tribeId, str text, int time, int seq}, and every other logged-in member
// who receives this tribe's messages gets 0x06020015 {str tribeId, byte offline 0, array of
// {str from, byte type, str text, int time}}. A sender who is no member gets ret 1 and nobody else
// gets the message.
// 0x06000050 {byte enables, str userId, str[] tribeIds} turns receiving on (1) or off (0) for the
// user's tribes among the ids: 0x06010050 {byte ret, byte enables, str userId, array of untagged
// strings: the ids that were changed}; ret 1 when none of the ids is a tribe of the user.
// After a login the user is pushed the same 0x06010050 with ret 0 for the user's tribes that
// receive (enables 1) and again for those turned off (enables 0), each when it names any tribe.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;

final class ImTribes {

	/** "user|tribeId" of the members who turned a tribe's messages off. */
	static final Set<String> refused = new HashSet<String>();

	static void register() {
		ImStandIn.on(0x06000052, ImTribes::list);
		ImStandIn.on(0x06000018, ImTribes::message);
		ImStandIn.on(0x06000050, ImTribes::receive);
	}

	private static void list(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		List<ImData.Tribe> tribes = new ArrayList<ImData.Tribe>();
		synchronized (ImStandIn.data) {
			for (ImData.Tribe tribe : ImStandIn.data.tribes.values()) {
				if (tribe.members.contains(session.user)) {
					tribes.add(tribe);
				}
			}
		}
		ImBody reply = new ImBody(3).b(0).s(ImData.wire(session.user)).structs(tribes.size());
		for (ImData.Tribe tribe : tribes) {
			reply.element(7).s(tribe.id).s(tribe.name).b(1).b(0).s("").i(0).b(0);
		}
		session.send(0x06010052, reply);
	}

	private static void message(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		String tribeId = request.string();
		byte type = request.single();
		String text = request.string();
		int seq = request.integer();
		int now = (int) (System.currentTimeMillis() / 1000);
		List<ImSession> peers = new ArrayList<ImSession>();
		boolean member;
		synchronized (ImStandIn.data) {
			ImData.Tribe tribe = ImStandIn.data.tribes.get(tribeId);
			member = tribe != null && tribe.members.contains(session.user);
			if (member) {
				for (String id : tribe.members) {
					ImSession peer = ImStandIn.data.online.get(id);
					if (peer != null && peer != session && !refused.contains(id + "|" + tribeId)) {
						peers.add(peer);
					}
				}
			}
		}
		session.send(0x06010018, new ImBody(5).b(member ? 0 : 1).s(tribeId).s(text).i(now).i(seq));
		for (ImSession peer : peers) {
			peer.send(0x06020015, new ImBody(3).s(tribeId).b(0).structs(1)
					.element(4).s(ImData.wire(session.user)).b(type).s(text).i(now));
		}
	}

	private static void receive(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		byte enables = request.single();
		request.string();
		int count = PacketCodec.bytesToInt(request.body.getData(), request.body.getPosition() + 2);
		request.body.setPosition(request.body.getPosition() + 6);
		List<String> changed = new ArrayList<String>();
		synchronized (ImStandIn.data) {
			for (int i = 0; i < count; i++) {
				String tribeId = PacketCodec.readUntaggedGbkString(request.body);
				ImData.Tribe tribe = ImStandIn.data.tribes.get(tribeId);
				if (tribe != null && tribe.members.contains(session.user)) {
					if (enables == 1) {
						refused.remove(session.user + "|" + tribeId);
					} else {
						refused.add(session.user + "|" + tribeId);
					}
					changed.add(tribeId);
				}
			}
		}
		settings(session, changed.isEmpty() ? 1 : 0, enables, changed);
	}

	/** After a login: the user's setting of each of the user's tribes. */
	static void pushSettings(ImSession session) throws IOException {
		List<String> on = new ArrayList<String>();
		List<String> off = new ArrayList<String>();
		synchronized (ImStandIn.data) {
			for (ImData.Tribe tribe : ImStandIn.data.tribes.values()) {
				if (tribe.members.contains(session.user)) {
					(refused.contains(session.user + "|" + tribe.id) ? off : on).add(tribe.id);
				}
			}
		}
		if (!on.isEmpty()) {
			settings(session, 0, 1, on);
		}
		if (!off.isEmpty()) {
			settings(session, 0, 0, off);
		}
	}

	private static void settings(ImSession session, int ret, int enables, List<String> tribeIds) throws IOException {
		ImBody reply = new ImBody(4).b(ret).b(enables).s(ImData.wire(session.user)).structs(tribeIds.size());
		for (String tribeId : tribeIds) {
			byte[] gbk = tribeId.getBytes("GBK");
			byte[] entry = new byte[4 + gbk.length];
			PacketCodec.writeInt(entry, gbk.length, 0);
			System.arraycopy(gbk, 0, entry, 4, gbk.length);
			reply.raw(entry);
		}
		session.send(0x06010050, reply);
	}
}
