package standin;

/** Test helper: a contact changes status on the IM stand-in, as if from another client. */
public final class PeerStatus {

	public static void set(String id, int basic, int predef) {
		synchronized (ImStandIn.data) {
			ImStandIn.data.users.get(id).basic = basic;
			ImStandIn.data.users.get(id).predef = predef;
		}
		ImPresence.tellWatchers(id);
	}
}
