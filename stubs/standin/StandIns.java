// Stand-in: starts, once per JVM, the servers that stand in for the app's outside services
// (the HTTP services on 127.0.0.1:80; the IM and file servers as they are added).
// The app reaches them by its own host names through stubs/hosts (-Djdk.net.hosts.file).
package standin;

import java.io.IOException;

public final class StandIns {

	private static boolean started;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		HttpStandIn.start(80);
		started = true;
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}
}
