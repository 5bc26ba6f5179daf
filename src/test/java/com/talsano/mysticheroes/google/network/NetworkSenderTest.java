/*
 * Drives NetworkSender directly against the local server. send() posts one ArenaDataRequest and
 * waits up to ten seconds for its listener. Each test sets what the server answers and checks the
 * status the response carries, covering success, an HTTP error, an unparsable body, an empty body
 * and a refused connection.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.request.ArenaDataRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResArenaData;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetworkSenderTest {

	private LocalHttpServer server;
	private String savedGameUrl;

	@Before
	public void setUp() {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
	}

	@After
	public void tearDown() {
		if (server != null) server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
	}

	/**
	 * Returns the response given to the listener; the latch and the AtomicReference carry it from
	 * whichever thread calls back to the test thread.
	 */
	private DtoResponse send() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<DtoResponse> result = new AtomicReference<DtoResponse>();
		NetworkSender sender = new NetworkSender(new ArenaDataRequest());
		sender.setListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse dtoResponse) {
				result.set(dtoResponse);
				done.countDown();
			}
		});
		sender.send();
		assertTrue("listener not called", done.await(10, TimeUnit.SECONDS));
		return result.get();
	}

	@Test
	public void postsFormBodyAndParsesOkReplyIntoTheRequestsType() throws Exception {
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"arenaDataList\":[{\"ranking\":7,\"arenaCoin\":30}]}");
		GameConfig.backupServerUrl = server.url();

		DtoResponse response = send();

		// The path is the request code placed after the trailing slash of the server URL.
		assertEquals("/" + RequestCode.ARENA_DATA, server.lastPath);
		// The body is a form field, jsonString=, whose URL-encoded value is the request's JSON.
		assertTrue(server.lastBody, server.lastBody.startsWith("jsonString="));
		assertTrue(URLDecoder.decode(server.lastBody, "UTF-8").contains("\"SessionID\""));
		// The cast holds because the reply is parsed into the request's own response type.
		ResArenaData arena = (ResArenaData) response;
		assertEquals(RequestCode.STATUS_SUCCESS, arena.getStatus());
		assertEquals(7, arena.getData().ranking);
		assertEquals(30, arena.getData().arenaCoin);
	}

	@Test
	public void errorStatusCodeBecomesTheStatusString() throws Exception {
		server = new LocalHttpServer(503, "busy");
		GameConfig.backupServerUrl = server.url();

		// A non-200 reply's status code becomes the status text, here "503", rather than a parse
		// error of the body "busy".
		assertEquals("503", send().getStatus());
	}

	@Test
	public void unparsableOkReplyIsAParseError() throws Exception {
		server = new LocalHttpServer(200, "<html>not json</html>");
		GameConfig.backupServerUrl = server.url();

		assertEquals(RequestCode.STATUS_PARSE_ERROR, send().getStatus());
	}

	@Test
	public void emptyOkReplyIsAParseError() throws Exception {
		server = new LocalHttpServer(200, "");
		GameConfig.backupServerUrl = server.url();

		// An empty 200 body is a parse error, not a success with no data.
		assertEquals(RequestCode.STATUS_PARSE_ERROR, send().getStatus());
	}

	@Test
	public void unreachableServerIsANetworkError() throws Exception {
		// Binding port 0 and then closing it gives a port on which nothing is listening, so the
		// connection is refused.
		ServerSocket probe = new ServerSocket(0);
		int closedPort = probe.getLocalPort();
		probe.close();
		GameConfig.backupServerUrl = "http://127.0.0.1:" + closedPort + "/";

		DtoResponse response = send();

		assertEquals(RequestCode.STATUS_NETWORK_ERROR, response.getStatus());
		assertEquals("IOException", response.getResultMessage());
	}
}
