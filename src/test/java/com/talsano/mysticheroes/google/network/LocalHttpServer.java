/*
 * Starts an HTTP server on a free loopback port that reads each request in full and remembers its
 * path and UTF-8 body. A routed path gets its routed body with 200; any other path gets the status
 * and body given to the constructor. Tests point the game's server URL at url() and call stop()
 * afterwards.
 */
package com.talsano.mysticheroes.google.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers on 127.0.0.1 with a body set for the path, else with one fixed status and body, and keeps
 * the last request.
 */
final class LocalHttpServer implements HttpHandler {
	private final HttpServer server;
	private final int status;
	private final String body;
	private final Map<String, String> routes = new ConcurrentHashMap<String, String>();
	/**
	 * Volatile because the server's thread writes these and the test thread reads them after
	 * waiting.
	 */
	volatile String lastPath;
	volatile String lastBody;

	LocalHttpServer(int status, String body) throws IOException {
		this.status = status;
		this.body = body;
		// Port 0 lets the system pick a free port, and url() reads back the one it chose.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	void route(String path, String pathBody) {
		routes.put(path, pathBody);
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		lastPath = exchange.getRequestURI().getPath();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		lastBody = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		String routed = routes.get(lastPath);
		byte[] out = (routed != null ? routed : body).getBytes(StandardCharsets.UTF_8);
		// A length of 0 makes HttpServer send a chunked reply, so an empty body still ends
		// properly when the stream is closed.
		exchange.sendResponseHeaders(routed != null ? 200 : status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}
}
