// Stand-in: the connect and login commands of the IM stand-in. 0x01000002 (version) gets the
// connect reply 0x01010002 {int 0, str "", int connectNo, str pubKey = hex of a fresh 8-byte session
// key enciphered under ImConstants.keyBytes}; 0x01000041 carries the inner login packet 0x01000003,
// ciphered with that key, whose password is checked: retCode 1 no such user, 2 wrong password,
// 33 the user's phone check code is needed (then 0x01000042 -> 0x01010042 {int ret, int time,
// str remark}; a device that passed it once may send isTrust instead), 0 logged in. A
// login reply with 0 or 33 carries a new 8-byte work key for all later traffic. After a login the
// lists are pushed in the order the client needs them, and an older connection of the same user is
// sent the forced-offline notice 0x01020005 and closed. 0x0100001F drops the offline messages that
// the client has received.
package standin;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

final class ImLogin {

	private static final SecureRandom random = new SecureRandom();
	private static int connections;

	static void register() {
		ImStandIn.on(0x01000002, ImLogin::connect);
		ImStandIn.on(0x01000041, ImLogin::login);
		ImStandIn.on(0x01000042, ImLogin::checkCode);
		ImStandIn.on(0x0100001F, ImLogin::offlineReceived);
	}

	private static byte[] newKey() {
		byte[] key = new byte[8];
		random.nextBytes(key);
		return key;
	}

	private static void connect(ImSession session, ImRequest request) throws IOException {
		byte[] key = newKey();
		synchronized (ImLogin.class) {
			session.connectNo = ++connections;
		}
		String pubKey = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, key, 1));
		session.send(0x01010002, new ImBody(4).i(ImConstants.MODE_NONE).s("").i(session.connectNo).s(pubKey));
		session.key = PacketCipher.toHex(key);
	}

	private static void login(ImSession session, ImRequest request) throws IOException {
		request.integer();
		request.string();
		ImRequest inner = ImRequest.parse(request.bytes(), session.key);
		if (inner == null || inner.cmd != 0x01000003 || inner.extData == null) {
			session.close();
			return;
		}
		inner.single();
		inner.integer();
		String password = inner.string();
		String id = ImData.local(inner.extData);
		int ret;
		String remark = "";
		ImData data = ImStandIn.data;
		synchronized (data) {
			ImData.User user = data.users.get(id);
			if (user == null) {
				ret = 1;
				remark = "No such user";
			} else if (!user.password.equals(password)) {
				ret = 2;
				remark = "Wrong password";
			} else {
				ret = user.checkCode != null ? 33 : 0;
			}
		}
		byte[] workKey = ret == 0 || ret == 33 ? newKey() : new byte[0];
		int now = (int) (System.currentTimeMillis() / 1000);
		session.send(0x01010003, new ImBody(11).i(ret).i(15).i(0x7f000001).i(now).bytes(workKey).s("")
				.s(remark).s(PacketCipher.toHex(newKey())).i(0).s(inner.extData).s("magic"));
		if (workKey.length > 0) {
			session.key = PacketCipher.toHex(workKey);
			session.user = id;
		}
		if (ret == 0) {
			loggedIn(session);
		}
	}

	private static void checkCode(ImSession session, ImRequest request) throws IOException {
		if (session.user == null || session.loggedIn) {
			return;
		}
		request.integer();
		request.skipIntArray();
		request.string();
		String auth = request.string();
		Matcher code = Pattern.compile("checkCode:\"([^\"]*)\"").matcher(auth);
		boolean passed;
		synchronized (ImStandIn.data) {
			ImData.User user = ImStandIn.data.users.get(session.user);
			// a device that passed the check before sends isTrust instead of a typed code
			passed = code.find() && code.group(1).equals(user.checkCode) || user.trusted && auth.contains("isTrust");
			user.trusted |= passed;
		}
		int now = (int) (System.currentTimeMillis() / 1000);
		if (passed) {
			session.send(0x01010042, new ImBody(3).i(0).i(now).s(""));
			loggedIn(session);
		} else {
			session.send(0x01010042, new ImBody(3).i(1).i(now).s("{\"message\":\"Wrong check code\"}"));
		}
	}

	/** Takes over the user's older connection, then pushes the user's lists. */
	private static void loggedIn(ImSession session) throws IOException {
		ImData data = ImStandIn.data;
		ImSession old;
		synchronized (data) {
			old = data.online.put(session.user, session);
			session.loggedIn = true;
		}
		if (old != null && old != session) {
			old.send(0x01020005, new ImBody(2).b(1).s("Your account has logged in somewhere else."));
			old.close();
		}
		List<ImBody> pushes = new ArrayList<ImBody>();
		List<Integer> cmds = new ArrayList<Integer>();
		synchronized (data) {
			ImData.User user = data.users.get(session.user);
			cmds.add(0x0101001A);
			pushes.add(new ImBody(8).i(0).b(0).b(0).i(0).b(0).i(0).b(0).b(0));
			ImBody groups = new ImBody(3).i(0).structs(user.groups.size() + 1);
			for (ImData.Group group : user.groups) {
				groups.element(3).l(group.id).l(0).s(group.name);
			}
			groups.element(3).l(0).l(0).s("未分组联系人"); // every user's default group
			cmds.add(0x01010008);
			pushes.add(groups.i(user.stamp));
			ImBody contacts = new ImBody(3).i(0).structs(user.contacts.size());
			ImBody statuses = new ImBody(2).i(0).structs(user.contacts.size());
			for (ImData.Contact contact : user.contacts) {
				ImData.User other = data.users.get(contact.id);
				contacts.element(4).s(ImData.wire(contact.id)).s(other == null ? contact.id : other.nick).s("0")
						.l(contact.groupId);
				int[] status = data.visibleStatus(contact.id);
				statuses.element(3).s(ImData.wire(contact.id)).b(status[0]).b(status[1]);
			}
			cmds.add(0x0101000D);
			pushes.add(contacts.i(user.stamp));
			cmds.add(0x01010016);
			pushes.add(new ImBody(3).i(0).strings(wire(user.blacklist)).i(user.stamp));
			cmds.add(0x01010019);
			pushes.add(new ImBody(3).i(0).strings(wire(data.blockedBy(user.id))).i(user.stamp));
			cmds.add(0x0101001B);
			pushes.add(statuses);
			if (!user.offline.isEmpty()) {
				ImBody offline = new ImBody(3).i(0).structs(user.offline.size());
				int last = 0;
				for (ImData.Offline message : user.offline) {
					ContentPacket content = new ContentPacket();
					content.setCmd(message.cmd);
					content.setContent(message.text);
					offline.element(4).s(ImData.wire(message.from)).b(0).i(message.time).bytes(content.encode());
					last = Math.max(last, message.time);
				}
				cmds.add(0x0101001D);
				pushes.add(offline.i(last));
			}
		}
		for (int i = 0; i < pushes.size(); i++) {
			session.send(cmds.get(i), pushes.get(i));
		}
		ImTribes.pushSettings(session);
	}

	private static List<String> wire(List<String> ids) {
		List<String> wired = new ArrayList<String>();
		for (String id : ids) {
			wired.add(ImData.wire(id));
		}
		return wired;
	}

	/** The client got the offline messages up to this send time: they are dropped. */
	private static void offlineReceived(ImSession session, ImRequest request) {
		int upTo = request.integer();
		synchronized (ImStandIn.data) {
			if (session.loggedIn) {
				Iterator<ImData.Offline> it = ImStandIn.data.users.get(session.user).offline.iterator();
				while (it.hasNext()) {
					if (it.next().time <= upTo) {
						it.remove();
					}
				}
			}
		}
	}
}
