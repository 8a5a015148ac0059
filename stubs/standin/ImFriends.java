// Stand-in: friend commands of the IM stand-in, on ImData's users.
// 0x01000061 search {int time, byte, str id, byte, str} -> 0x01010061 {int ret, array of {str id, str nick,
//   byte age, byte gender, str city, byte basic}, int stamp} (the one user with that id, or none).
// 0x01000036 a peer's add policy {byte, str id, int} -> 0x01010036 {byte, str id, int policy (3 no such
//   user), str id, str nick, str question}.
// 0x01000050 add {struct{str id, str nick, str importance, long groupId}, byte type, str message, int}
//   -> 0x01010050 {int ret, byte type, struct{the same}, int stamp, str, str question, str answer}:
//   policy 0 keeps the request for the peer to accept (ImFriendRequests, ret 8), 16 adds on the right
//   answer (ret 0; 32 otherwise), 2 refuses (ret 9); ret 1 for a contact already there, 2 no such user.
// 0x01000010 delete {str[] ids} -> 0x01010010 {int ret, str[] ids, int stamp}.
// 0x01000017 blacklist {str id} -> 0x01010017 {int ret, str id, int stamp}: off the contacts, onto the
//   blacklist. 0x01000018 {int, str id, int, int, str} -> 0x01010018 {int ret, str id, int stamp}: off it.
// 0x0100000F move {array of {long mask, str id, str nick, str importance, long groupId}} -> 0x0101000F
//   {int ret, array of the moved entries, in the same layout}.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;

final class ImFriends {

	static void register() {
		ImStandIn.on(0x01000061, ImFriends::search);
		ImStandIn.on(0x01000036, ImFriends::policy);
		ImStandIn.on(0x01000050, ImFriends::add);
		ImStandIn.on(0x01000010, ImFriends::delete);
		ImStandIn.on(0x01000017, ImFriends::block);
		ImStandIn.on(0x01000018, ImFriends::unblock);
		ImStandIn.on(0x0100000F, ImFriends::move);
	}

	private static ImData.User me(ImSession session) {
		return session.loggedIn ? ImStandIn.data.users.get(session.user) : null;
	}

	private static ImData.Contact contact(ImData.User user, String id) {
		for (ImData.Contact contact : user.contacts) {
			if (contact.id.equals(id)) {
				return contact;
			}
		}
		return null;
	}

	private static void search(ImSession session, ImRequest request) throws IOException {
		request.integer();
		request.single();
		String id = ImData.local(request.string());
		ImBody reply = new ImBody(3).i(0);
		synchronized (ImStandIn.data) {
			if (me(session) == null) {
				return;
			}
			ImData.User user = ImStandIn.data.users.get(id);
			if (user == null) {
				reply.structs(0);
			} else {
				int[] status = ImStandIn.data.visibleStatus(id);
				String city = user.profile.containsKey("city") ? user.profile.get("city") : "";
				reply.structs(1).element(6).s(ImData.wire(id)).s(user.nick).b(0).b(0).s(city).b(status[0]);
			}
		}
		session.send(0x01010061, reply.i((int) (System.currentTimeMillis() / 1000)));
	}

	private static void policy(ImSession session, ImRequest request) throws IOException {
		byte client = request.single();
		String id = ImData.local(request.string());
		ImBody reply = new ImBody(6).b(client).s(ImData.wire(id));
		synchronized (ImStandIn.data) {
			if (me(session) == null) {
				return;
			}
			ImData.User user = ImStandIn.data.users.get(id);
			if (user == null) {
				reply.i(3).s(ImData.wire(id)).s("").s("");
			} else {
				reply.i(user.policy).s(ImData.wire(id)).s(user.nick).s(user.policy == 16 ? user.question : "");
			}
		}
		session.send(0x01010036, reply);
	}

	private static void add(ImSession session, ImRequest request) throws IOException {
		request.body.setPosition(request.body.getPosition() + 2);
		String wireId = request.string();
		String nick = request.string();
		String importance = request.string();
		long groupId = PacketCodec.readTaggedLong(request.body);
		byte type = request.single();
		String message = request.string();
		String id = ImData.local(wireId);
		int ret;
		int stamp;
		String requester = session.user;
		synchronized (ImStandIn.data) {
			ImData.User me = me(session);
			if (me == null) {
				return;
			}
			ImData.User peer = ImStandIn.data.users.get(id);
			if (peer == null) {
				ret = 2;
			} else if (contact(me, id) != null) {
				ret = 1;
			} else if (peer.policy == 2) {
				ret = 9;
			} else if (peer.policy == 16) {
				ret = peer.answer.equalsIgnoreCase(message) ? 0 : 32;
			} else {
				ret = 8;
			}
			if (ret == 0) {
				ImData.Contact added = new ImData.Contact();
				added.id = id;
				added.groupId = groupId;
				me.contacts.add(added);
				me.stamp++;
			}
			stamp = me.stamp;
		}
		if (ret == 8) {
			ImFriendRequests.ask(requester, id, groupId, message);
		}
		session.send(0x01010050, new ImBody(7).i(ret).b(type).raw(new byte[] { 9, 4 }).s(wireId).s(nick)
				.s(importance).l(groupId).i(stamp).s("").s("").s(""));
	}

	private static void delete(ImSession session, ImRequest request) throws IOException {
		List<String> ids = new ArrayList<String>();
		for (String wireId : PacketUtil.readStrings(request.body)) {
			ids.add(wireId);
		}
		int stamp;
		synchronized (ImStandIn.data) {
			ImData.User me = me(session);
			if (me == null) {
				return;
			}
			for (String wireId : ids) {
				me.contacts.remove(contact(me, ImData.local(wireId)));
			}
			stamp = ++me.stamp;
		}
		session.send(0x01010010, new ImBody(3).i(0).strings(ids).i(stamp));
	}

	private static void block(ImSession session, ImRequest request) throws IOException {
		String wireId = request.string();
		String id = ImData.local(wireId);
		int ret = 0;
		int stamp;
		synchronized (ImStandIn.data) {
			ImData.User me = me(session);
			if (me == null) {
				return;
			}
			if (!ImStandIn.data.users.containsKey(id)) {
				ret = 1;
			} else if (!me.blacklist.contains(id)) {
				me.contacts.remove(contact(me, id));
				me.blacklist.add(id);
				me.stamp++;
			}
			stamp = me.stamp;
		}
		session.send(0x01010017, new ImBody(3).i(ret).s(wireId).i(stamp));
	}

	private static void unblock(ImSession session, ImRequest request) throws IOException {
		request.integer();
		String wireId = request.string();
		int ret;
		int stamp;
		synchronized (ImStandIn.data) {
			ImData.User me = me(session);
			if (me == null) {
				return;
			}
			ret = me.blacklist.remove(ImData.local(wireId)) ? 0 : 1;
			stamp = ret == 0 ? ++me.stamp : me.stamp;
		}
		session.send(0x01010018, new ImBody(3).i(ret).s(wireId).i(stamp));
	}

	private static void move(ImSession session, ImRequest request) throws IOException {
		int count = PacketCodec.bytesToInt(request.body.getData(), request.body.getPosition() + 2);
		request.body.setPosition(request.body.getPosition() + 6);
		List<String[]> moved = new ArrayList<String[]>();
		int ret = 0;
		synchronized (ImStandIn.data) {
			ImData.User me = me(session);
			if (me == null) {
				return;
			}
			for (int i = 0; i < count; i++) {
				request.body.setPosition(request.body.getPosition() + 1);
				long mask = PacketCodec.readTaggedLong(request.body);
				String wireId = request.string();
				String nick = request.string();
				String importance = request.string();
				long groupId = PacketCodec.readTaggedLong(request.body);
				ImData.Contact contact = contact(me, ImData.local(wireId));
				if (contact == null || !hasGroup(me, groupId)) {
					ret = 1;
					continue;
				}
				contact.groupId = groupId;
				moved.add(new String[] { String.valueOf(groupId), wireId, nick, importance, String.valueOf(mask) });
			}
			me.stamp++;
		}
		ImBody reply = new ImBody(2).i(ret).structs(moved.size());
		for (Iterator<String[]> i = moved.iterator(); i.hasNext();) {
			String[] entry = i.next();
			reply.element(5).l(Long.parseLong(entry[4])).s(entry[1]).s(entry[2]).s(entry[3]).l(Long.parseLong(entry[0]));
		}
		session.send(0x0101000F, reply);
	}

	private static boolean hasGroup(ImData.User user, long groupId) {
		if (groupId == 0) {
			return true;
		}
		for (ImData.Group group : user.groups) {
			if (group.id == groupId) {
				return true;
			}
		}
		return false;
	}
}
