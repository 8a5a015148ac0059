package com.taobao.wwseller.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A reply that breaks off is reported to the caller, not taken for a good one. */
public class HttpFailuresTest {

	private HttpServer server;
	private String base;

	@Before
	public void serve() throws Exception {
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(packed);
		gzip.write("{\"status\":\"1\",\"message\":\"the whole reply\"}".getBytes("UTF-8"));
		gzip.close();
		// the connection drops halfway through the packed body
		byte[] half = Arrays.copyOf(packed.toByteArray(), packed.size() / 2);
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/packed")) {
				exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			exchange.sendResponseHeaders(path.equals("/missing.apk") ? 404 : 200, half.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(half);
			}
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void aBrokenPackedReplyFailsInsteadOfReturningTheStatus() {
		assertThrows(java.io.IOException.class, () -> HttpUtils.httpRequest(base + "/packed", "{}"));
	}

	@Test
	public void aFailedDownloadIsReported() throws Exception {
		File dir = new File("target/downloads");
		dir.mkdirs();
		assertTrue(IntentUtils.downFile(base + "/app.apk", dir.getPath(), "app.apk"));
		assertFalse(IntentUtils.downFile(base + "/missing.apk", dir.getPath(), "missing.apk"));
	}
}
