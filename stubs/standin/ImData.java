// Stand-in: the IM stand-in's state (users, passwords, nicks, groups, contacts, blacklists,
// statuses, signatures, profiles, tribes, offline messages), read from im-data.txt and then kept
// and changed in memory. Ids are kept without the site prefix that they carry on the wire.
// Callers lock on the ImData object while they read or change it.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImData {

	/** The site prefix of user ids on the wire. */
	public static final String SITE = "cntaobao";

	public static final class Group {
		public long id;
		public String name;
	}

	public static final class Contact {
		public String id;
		public long groupId;
	}

	public static final class Offline {
		public String from;
		public int time;
		/** The content command: 0 text, 34 a picture (its xparam block). */
		public short cmd;
		public String text;
	}

	public static final class Tribe {
		public String id;
		public String name;
		public List<String> members = new ArrayList<String>();
	}

	public static final class User {
		public String id;
		public String password;
		public String nick;
		/** A phone check code that login asks for (retCode 33), or null. */
		public String checkCode;
		/** Set once the user passed the check code: a trusted device may then log in without it. */
		public boolean trusted;
		public int basic;
		public int predef;
		public String signature = "";
		public Map<String, String> profile = new LinkedHashMap<String, String>();
		/** Who may add this user: 0 after the user accepts, 2 nobody, 16 who answers question. */
		public int policy;
		public String question = "";
		public String answer = "";
		public List<Group> groups = new ArrayList<Group>();
		public List<Contact> contacts = new ArrayList<Contact>();
		public List<String> blacklist = new ArrayList<String>();
		public List<Offline> offline = new ArrayList<Offline>();
		/** Raised on every change of the user's lists (group, contact and blacklist stamps). */
		public int stamp = 1;
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, Tribe> tribes = new LinkedHashMap<String, Tribe>();
	/** The logged-in connection of each user. */
	public final Map<String, ImSession> online = new HashMap<String, ImSession>();

	public static ImData load(File file) throws IOException {
		ImData data = new ImData();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			User user = data.users.get(f[1]);
			if (f[0].equals("user")) {
				user = new User();
				user.id = f[1];
				user.password = f[2];
				user.nick = f[3];
				user.checkCode = f.length > 4 && f[4].length() > 0 ? f[4] : null;
				data.users.put(user.id, user);
			} else if (f[0].equals("group")) {
				Group group = new Group();
				group.id = Long.parseLong(f[2]);
				group.name = f[3];
				user.groups.add(group);
			} else if (f[0].equals("contact")) {
				Contact contact = new Contact();
				contact.id = f[2];
				contact.groupId = Long.parseLong(f[3]);
				user.contacts.add(contact);
			} else if (f[0].equals("black")) {
				user.blacklist.add(f[2]);
			} else if (f[0].equals("status")) {
				user.basic = Integer.parseInt(f[2]);
				user.predef = Integer.parseInt(f[3]);
			} else if (f[0].equals("signature")) {
				user.signature = f[2];
			} else if (f[0].equals("policy")) {
				user.policy = Integer.parseInt(f[2]);
				user.question = f.length > 3 ? f[3] : "";
				user.answer = f.length > 4 ? f[4] : "";
			} else if (f[0].equals("profile")) {
				user.profile.put(f[2], f[3]);
			} else if (f[0].equals("tribe")) {
				Tribe tribe = new Tribe();
				tribe.id = f[1];
				tribe.name = f[2];
				for (String member : f[3].split(",")) {
					tribe.members.add(member);
				}
				data.tribes.put(tribe.id, tribe);
			} else if (f[0].equals("offline")) {
				Offline message = new Offline();
				message.from = f[2];
				message.time = Integer.parseInt(f[3]);
				message.text = f[4];
				user.offline.add(message);
			}
		}
		return data;
	}

	public static String wire(String id) {
		return SITE + id;
	}

	public static String local(String wireId) {
		return wireId.startsWith(SITE) ? wireId.substring(SITE.length()) : wireId;
	}

	/** The users who have id on their blacklist. */
	public List<String> blockedBy(String id) {
		List<String> ids = new ArrayList<String>();
		for (User user : users.values()) {
			if (user.blacklist.contains(id)) {
				ids.add(user.id);
			}
		}
		return ids;
	}

	/** The logged-in users who have id among their contacts. */
	public List<ImSession> watchers(String id) {
		List<ImSession> sessions = new ArrayList<ImSession>();
		for (Map.Entry<String, ImSession> entry : online.entrySet()) {
			for (Contact contact : users.get(entry.getKey()).contacts) {
				if (contact.id.equals(id)) {
					sessions.add(entry.getValue());
				}
			}
		}
		return sessions;
	}

	/** The status others see: invisible (basic 2, or predef 7 as the status menu sends it) shows as offline. */
	public int[] visibleStatus(String id) {
		User user = users.get(id);
		if (user == null || user.basic == 2 || user.predef == 7) {
			return new int[] { 0, 0 };
		}
		return new int[] { user.basic, user.predef };
	}
}
