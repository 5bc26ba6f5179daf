/*
 * Checks that NetworkQueue sends queued requests to the local server one after another and hands
 * each reply to that request's result or error listener. Each listener records an event and counts
 * down a shared latch. The queue is reset before and after each test so no request carries over
 * into another test.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.request.ArenaDataRequest;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetworkQueueTest {

	private LocalHttpServer server;
	private String savedGameUrl;
	/**
	 * A concurrent list because listeners add to it while the test thread may read it.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() {
		ImmediateApp.install();
		savedGameUrl = GameConfig.backupServerUrl;
		NetworkQueue.reset();
	}

	@After
	public void tearDown() {
		if (server != null) server.stop();
		GameConfig.backupServerUrl = savedGameUrl;
		NetworkQueue.reset();
	}

	/**
	 * Builds an ArenaDataRequest whose two listeners both log "name kind status" and count down
	 * the same latch. The latch therefore reaches zero whichever path a reply takes.
	 */
	private BaseRequest request(final String name, final CountDownLatch done) {
		BaseRequest request = new ArenaDataRequest();
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				events.add(name + " result " + response.getStatus());
				done.countDown();
			}
		});
		request.setOnNetworkErrorListener(new ErrorListener() {
			@Override
			public void onError(DtoResponse response) {
				events.add(name + " error " + response.getStatus());
				done.countDown();
			}
		});
		return request;
	}

	@Test
	public void successfulRepliesReachTheResultListenersOneRequestAfterTheOther() throws Exception {
		server = new LocalHttpServer(200, "{\"Status\":\"COM:0\",\"arenaDataList\":[]}");
		GameConfig.backupServerUrl = server.url();
		CountDownLatch done = new CountDownLatch(2);

		NetworkQueue.enqueue(request("first", done));
		NetworkQueue.enqueue(request("second", done));

		assertTrue(done.await(10, TimeUnit.SECONDS));
		// The order of the events shows that the first request was answered before the second.
		assertEquals("[first result COM:0, second result COM:0]", events.toString());
	}

	@Test
	public void rejectedRequestGoesToItsErrorListenerAndTheQueueMovesOn() throws Exception {
		// HTTP 200 with a Status other than COM:0 still goes to the error listener, and the second
		// request is still sent.
		server = new LocalHttpServer(200, "{\"Status\":\"USER:5005\",\"ResultMessage\":\"not enough\"}");
		GameConfig.backupServerUrl = server.url();
		CountDownLatch done = new CountDownLatch(2);

		NetworkQueue.enqueue(request("first", done));
		NetworkQueue.enqueue(request("second", done));

		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("[first error USER:5005, second error USER:5005]", events.toString());
	}
}
