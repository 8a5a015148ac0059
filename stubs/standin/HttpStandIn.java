// Stand-in: one small HTTP server on 127.0.0.1 for every web service the app calls. It answers
// by the Host header and the path; each service is a handler class of its own in this folder.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class HttpStandIn {

	/** One service: answers a request with a body (or null for 404). */
	public interface Route {
		byte[] answer(Request request) throws Exception;
	}

	/** What a route sees of a request. */
	public static final class Request {
		public String method;
		public String host;
		public String path;
		public String query;
		public byte[] body;

		/** A form field of an application/x-www-form-urlencoded body, or of the query. */
		public String param(String name) throws IOException {
			for (String text : new String[] { query, body == null ? null : new String(body, "ISO-8859-1") }) {
				if (text == null) {
					continue;
				}
				for (String pair : text.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
						return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
					}
				}
			}
			return null;
		}
	}

	private static final Map<String, Route> routes = new HashMap<String, Route>();

	/** Serves host + path (e.g. "server.example", "/c/s") with the route; path "/*": the host's other paths. */
	public static synchronized void route(String host, String path, Route route) {
		routes.put(host + path, route);
	}

	static void start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", HttpStandIn::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		String host = exchange.getRequestHeaders().getFirst("Host");
		request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		request.path = exchange.getRequestURI().getPath();
		request.query = exchange.getRequestURI().getRawQuery();
		request.body = readAll(exchange.getRequestBody());
		Route route;
		synchronized (HttpStandIn.class) {
			route = routes.get(request.host + request.path);
			if (route == null) {
				route = routes.get(request.host + "/*");
			}
		}
		byte[] answer = null;
		int status = 404;
		try {
			if (route != null) {
				answer = route.answer(request);
				status = answer == null ? 404 : 200;
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e).getBytes("UTF-8");
		}
		if (answer == null) {
			answer = new byte[0];
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}
