/*
 * Drives ChattingNetwork against a loopback ServerSocket acting as the chat server, reading the
 * client's lines byte by byte and writing raw frames back. A Recorder panel turns the three
 * callbacks the network makes into strings and counts a latch down, so a test can wait for
 * dispatch and compare order. Each test points UserData's chat URL list at the one local port,
 * wires the network into the ChattingClient singleton and connects; tearDown stops the singleton
 * and closes both sockets so nothing carries over.
 */
package com.talsano.mysticheroes.google.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;
import com.talsano.mysticheroes.google.achievement2.ChatManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.ChattingNetwork;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class ChattingFramingTest {

	private ServerSocket server;
	private Socket peer;
	private ChattingNetwork network;
	private Recorder panel;

	/** Records what the chat connection hands to the panel. */
	static class Recorder extends AchievePanelBase {
		/**
		 * Callbacks arrive on a thread other than the test's, while the test thread reads this
		 * list, hence the copy-on-write list.
		 */
		final List<String> events = new CopyOnWriteArrayList<String>();
		/**
		 * Four is the event count the framing test expects: count, range and two chat lines; the
		 * other tests read events without awaiting.
		 */
		final CountDownLatch done = new CountDownLatch(4);

		private void add(String event) {
			events.add(event);
			done.countDown();
		}

		/**
		 * The channel is recorded as handed in; m_joinedChannelIndex 2 from the server shows up
		 * here as 3.
		 */
		@Override public void onChannelJoined(int channel) { add("count " + channel); }
		@Override public void onChannelEntered(int channel, int type) { add("range " + channel + " " + type); }
		@Override public void onChatMessage(String text, String name, int type, int mode) { add(name + ": " + text + " " + type + " " + mode); }
		// the rest of the panel's hooks do nothing here
		public void onLoad() { }
		public void onReady() { }
		public void requestGoodItem(int type, int code) { }
		public void onSelectAt(int grid, int itemIndex) { }
		public void onSelect(int index) { }
		public void onAcquisitionNotice(int kind, long ownerSn, String nickName, int modeIndex, int itemId, int grade) { }
		public void sendChatMessage(String text, int chatMode) { }
		public void onText(String text) { }
		public void stopPingTimers() { }
		public void sendPing() { }
	}

	@After
	public void tearDown() throws Exception {
		// Stopping before the sockets close keeps the client from dialing out again when it sees
		// its channel drop.
		ChattingClient.getInstance().setStopped(true);
		if (peer != null) peer.close();
		if (server != null) server.close();
		// the channel goes with its peer, and its reconnect check (100 ms later) must see stopped
		// before the next test clears it
		for (int i = 0; i < 50 && ChattingClient.getInstance().getContext() != null; i++) Thread.sleep(100);
		// An extra pause after the context clears, so no delayed reconnect from this test reaches
		// the next test's server.
		Thread.sleep(300);
	}

	/** Connects to a chat server that is the only chat URL and reads its join: that socket. */
	private Socket joinTheOnlyUrl() throws Exception {
		// Backlog 2 leaves room for the second socket a reconnect opens; the 10 s accept timeout
		// turns a client that never connects into a failure, not a hang.
		server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		server.setSoTimeout(10000);
		new MainGame();
		UserData.UserNickName = "kim";
		// ChatUrlDto is an inner class, so it needs an enclosing ResSelectWorld instance.
		ResSelectWorld.ChatUrlDto url = new ResSelectWorld().new ChatUrlDto();
		url.ChatServerUrl = "127.0.0.1:" + server.getLocalPort();
		UserData.setChatUrlList(Collections.singletonList(url));

		panel = new Recorder();
		network = new ChattingNetwork();
		ChattingClient.getInstance().setConnection(network);
		ChattingClient.getInstance().setStopped(false);
		// The singleton outlives each test, so its errored flag is cleared along with stopped.
		ChattingClient.getInstance().setErrored(false);
		network.setListener(panel);
		network.initBootstrap();
		network.connect();
		Socket first = server.accept();
		first.setSoTimeout(10000);
		// msgId 100 is the join; reading it proves the connection is live before the test sends
		// anything.
		assertEquals(100, new ObjectMapper().readTree(readLine(first.getInputStream())).get("m_msgId").asInt());
		return first;
	}

	private static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		// Reading one byte at a time up to and including '\n' leaves the next frame's bytes
		// unread; if the stream ends first, what was read is returned.
		while ((b = in.read()) != -1) {
			line.write(b);
			if (b == '\n') break;
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	public void joinIsOneCrlfJsonLineAndServerLinesAreSplitAndDispatched() throws Exception {
		// Builds its own connection rather than using joinTheOnlyUrl, so it can also check the
		// join's user serial and nickname.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new MainGame();
		UserData.UIndex = 42;
		UserData.UserNickName = "kim";
		ResSelectWorld.ChatUrlDto url = new ResSelectWorld().new ChatUrlDto();
		url.ChatServerUrl = "127.0.0.1:" + server.getLocalPort();
		UserData.setChatUrlList(Collections.singletonList(url));

		Recorder panel = new Recorder();
		ChattingNetwork network = new ChattingNetwork();
		ChattingClient.getInstance().setConnection(network);
		ChattingClient.getInstance().setStopped(false);
		network.setListener(panel);
		network.initBootstrap();
		network.connect();

		peer = server.accept();
		peer.setSoTimeout(10000);
		String join = readLine(peer.getInputStream());
		// The join must end with CRLF right after its closing brace.
		assertTrue(join, join.endsWith("}\r\n"));
		JsonNode joinJson = new ObjectMapper().readTree(join);
		assertEquals(100, joinJson.get("m_msgId").asInt());
		assertEquals(42, joinJson.get("m_userSN").asInt());
		assertEquals("kim", joinJson.get("m_nickName").asText());

		// two frames in one write, then one frame split over two writes
		OutputStream out = peer.getOutputStream();
		// One write carries a CRLF frame, an LF-only frame and the first half of a third, so the
		// client must split on either ending and keep the partial tail.
		out.write(("{\"m_msgId\":200,\"m_errorCode\":0,\"m_joinedChannelIndex\":2}\r\n"
				+ "{\"m_msgId\":205,\"m_chatMode\":1,\"m_nickName\":\"lee\",\"m_chattingMessage\":\"hi\"}\n"
				+ "{\"m_msgId\":205,\"m_chatMode\":0,\"m_nickName\":\"lee\",\"m_chattingMessage\":\"sp").getBytes(StandardCharsets.UTF_8));
		out.flush();
		// The pause makes the tail arrive as a separate read, which must be joined to the held
		// half.
		Thread.sleep(200);
		out.write("lit\"}\r\n".getBytes(StandardCharsets.UTF_8));
		out.flush();

		assertTrue(panel.events.toString(), panel.done.await(10, TimeUnit.SECONDS));
		// Error code 0 on msgId 200 gives both the count and range callbacks; chat modes 1 and 0
		// both arrive as TYPE_TALK, with the mode passed alongside.
		assertEquals("[count 3, range 3 " + ChatManager.TYPE_FULL + ", lee: hi " + ChatManager.TYPE_TALK + " 1, lee: split "
				+ ChatManager.TYPE_TALK + " 0]", panel.events.toString());
	}

	/** A world change reconnects (StartupFlow): the open socket is closed and one new one joins, so a line shows once. */
	@Test
	public void aReconnectClosesTheOpenSocketAndJoinsOnce() throws Exception {
		Socket first = joinTheOnlyUrl();

		// read returning -1 shows the client closed the first socket during the reconnect.
		network.reconnect();
		assertEquals(-1, first.getInputStream().read());
		first.close();
		peer = server.accept();
		peer.setSoTimeout(10000);
		assertEquals(100, new ObjectMapper().readTree(readLine(peer.getInputStream())).get("m_msgId").asInt());
		peer.getOutputStream().write("{\"m_msgId\":205,\"m_chatMode\":0,\"m_nickName\":\"lee\",\"m_chattingMessage\":\"once\"}\r\n"
				.getBytes(StandardCharsets.UTF_8));
		peer.getOutputStream().flush();

		// A 500 ms accept window where the timeout is the passing case, showing no further
		// connection was opened.
		server.setSoTimeout(500);
		try {
			server.accept().close();
			fail("a second connection was opened");
		} catch (SocketTimeoutException expected) {
		}
		// The line written once is dispatched once, so only one live socket was reading.
		assertEquals("[lee: once " + ChatManager.TYPE_TALK + " 0]", panel.events.toString());
	}

	/** A full server (join error 1000) closes the socket; with one chat URL the client joins that URL again. */
	@Test
	public void aFullServerIsJoinedAgainWhenItIsTheOnlyUrl() throws Exception {
		Socket first = joinTheOnlyUrl();
		// Error code 1000 on the join reply is what makes the client close this socket.
		first.getOutputStream().write("{\"m_msgId\":200,\"m_errorCode\":1000,\"m_joinedChannelIndex\":0}\r\n".getBytes(StandardCharsets.UTF_8));
		first.getOutputStream().flush();
		assertEquals(-1, first.getInputStream().read());
		first.close();

		// A second accept on the same server shows the client retried the only URL.
		peer = server.accept();
		peer.setSoTimeout(10000);
		assertEquals(100, new ObjectMapper().readTree(readLine(peer.getInputStream())).get("m_msgId").asInt());
	}
}
