// Stand-in: the IM server on 127.0.0.1:16000, the address its server list (ServerListRoute) names.
// It speaks the app's TCP protocol with the app's own codec and cipher classes: each frame is a
// 24-byte header (0x88 starter, XOR check byte at 7, body length at 12, command at 16, body sum at
// 20) and a body of tagged fields padded to 8, DES-ciphered (PacketCipher) when header byte 4 is 1.
// Users, contacts, groups, blacklists, statuses, signatures, profiles, tribes and offline messages
// come from im-data.txt (ImData) and change in memory as requests come in. Commands are handled by
// one file per feature group, each registering its handlers with on(cmd, handler) in register().
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public final class ImStandIn {

	public static final int PORT = 16000;

	/** Handles one request of a connection. */
	public interface Handler {
		void handle(ImSession session, ImRequest request) throws IOException;
	}

	private static final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();

	/** The server's state, loaded from the data file at start. */
	public static ImData data;

	public static synchronized void on(int cmd, Handler handler) {
		handlers.put(cmd, handler);
	}

	static synchronized Handler handler(int cmd) {
		return handlers.get(cmd);
	}

	private static File dataFile() {
		return new File(System.getProperty("im.data", "stubs/standin/im-data.txt"));
	}

	static void start(int port) throws IOException {
		data = ImData.load(dataFile());
		// One line per feature file:
		ImLogin.register();
		ImPresence.register();
		ImChat.register();
		FileServer.register();
		ImFriendRequests.register();
		ImAppStatus.register();
		ImFriends.register();
		ImProfile.register();
		ImTribes.register();
		listen(port, "im", ImSession::new);
	}

	/** What serves one accepted connection. */
	interface Connection {
		Runnable open(Socket socket) throws IOException;
	}

	/** Serves each connection to 127.0.0.1:port on a daemon thread of its own (also the file server's). */
	static void listen(int port, final String name, final Connection connection) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread session = new Thread(connection.open(server.accept()), name + "-session");
						session.setDaemon(true);
						session.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, name + "-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/**
	 * A new start of the server (for the tests): the data file is read again, what was kept in memory
	 * is dropped and the users logged in are let go.
	 */
	public static void restart() throws IOException {
		ImData old = data;
		data = ImData.load(dataFile());
		synchronized (old) {
			ImFriendRequests.pending.clear();
			ImTribes.refused.clear();
			ImAppStatus.values.clear();
			for (ImSession session : old.online.values()) {
				session.close();
			}
		}
	}
}
