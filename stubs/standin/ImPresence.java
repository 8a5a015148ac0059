// Stand-in: presence commands of the IM stand-in. The heartbeat 0x01000001 is answered with an
// empty 0x01000001; a status set (0x01000005 at login, 0x0100001C later: byte basic, byte predef)
// is kept and told to every logged-in user who has this user as a contact, as 0x0102000F
// {array of {str uid, byte basic, byte predef}} (invisible shows as offline). A closed connection
// makes its user offline and is told the same way.
package standin;

import java.io.IOException;
import java.util.List;

final class ImPresence {

	static void register() {
		ImStandIn.on(0x01000001, ImPresence::heartbeat);
		ImStandIn.on(0x01000005, ImPresence::setStatus);
		ImStandIn.on(0x0100001C, ImPresence::setStatus);
	}

	private static void heartbeat(ImSession session, ImRequest request) throws IOException {
		session.send(0x01000001, null);
	}

	private static void setStatus(ImSession session, ImRequest request) throws IOException {
		if (!session.loggedIn) {
			return;
		}
		byte basic = request.single();
		byte predef = request.single();
		synchronized (ImStandIn.data) {
			ImData.User user = ImStandIn.data.users.get(session.user);
			user.basic = basic;
			user.predef = predef;
		}
		tellWatchers(session.user);
	}

	static void disconnected(ImSession session) {
		synchronized (ImStandIn.data) {
			if (session.user == null || ImStandIn.data.online.get(session.user) != session) {
				return;
			}
			ImStandIn.data.online.remove(session.user);
			ImData.User user = ImStandIn.data.users.get(session.user);
			user.basic = 0;
			user.predef = 0;
		}
		tellWatchers(session.user);
	}

	/** Sends the user's visible status to every logged-in user who has the user as a contact. */
	static void tellWatchers(String id) {
		List<ImSession> watchers;
		int[] status;
		synchronized (ImStandIn.data) {
			watchers = ImStandIn.data.watchers(id);
			status = ImStandIn.data.visibleStatus(id);
		}
		for (ImSession watcher : watchers) {
			try {
				watcher.send(0x0102000F, new ImBody(1).structs(1).element(3).s(ImData.wire(id)).b(status[0]).b(status[1]));
			} catch (IOException e) {
				watcher.close();
			}
		}
	}
}
