/*
 * Drives StartupFlow's guest login against a network queue held busy, with the test playing the
 * server by taking each queued request and calling its result listener itself. It checks that the
 * guest reply's UserUUID ends up in the saved user info file, isSigned stays 0, and a
 * NormalLoginRequest is queued after that. Setup points Gdx.files at a temporary folder and the
 * platform URL at a test host; teardown restores the saved statics and resets the queue.
 */
package com.talsano.mysticheroes.google.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.util.TempLocalFiles;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.StartupFlow;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.UserInfoFile;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.request.login.GuestLoginRequest;
import com.talsano.mysticheroes.google.network.request.login.NormalLoginRequest;
import com.talsano.mysticheroes.google.network.response.login.ResGuestLogin;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Queue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Login select's guest button (StartupFlow.loginAsGuest): the server's new id is saved, then the normal login goes out. */
public class GuestLoginTest {

	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the saved
	 * user info file does not outlive the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Statics the test or the login code overwrites, kept so tearDown can put them back for later
	 * tests in the same JVM.
	 */
	private Files savedFiles;
	private String savedPlatformUrl;
	private String savedUid;
	private int savedSigned;
	private boolean savedMaintenance;

	@Before
	public void setUp() {
		savedFiles = Gdx.files;
		savedPlatformUrl = GameConfig.serverUrl;
		savedUid = UserData.UID;
		savedSigned = UserData.isSigned;
		savedMaintenance = GameConfig.isMaintenance;
		final File root = tmp.getRoot();
		Gdx.files = new TempLocalFiles(root);
		AssetLoadManager.useInternalResolver = false;
		GameConfig.serverUrl = "http://platform.test/";
		// Rebuilt after serverUrl changes, so the guest login URL asserted below starts with the
		// test host.
		RequestCode.initialize();
	}

	@After
	public void tearDown() {
		Gdx.files = savedFiles;
		GameConfig.serverUrl = savedPlatformUrl;
		UserData.UID = savedUid;
		UserData.isSigned = savedSigned;
		GameConfig.isMaintenance = savedMaintenance;
		// Rebuilt again after serverUrl is restored, so later tests get URLs from the original
		// value.
		RequestCode.initialize();
		AssetLoadManager.useInternalResolver = true;
		NetworkQueue.reset();
	}

	@Test
	public void theGuestIdFromTheServerIsSavedBeforeTheNormalLogin() throws Exception {
		// Starts from an empty saved user info file, so the userID asserted below can only have
		// come from the guest reply.
		UserData.saveUserInfoFile(new UserInfoFile());
		// The queue is held as busy, so each request waits in it and the test answers it as the server.
		NetworkQueue.reset();
		// Both fields are private statics, reached by reflection and read or written with a null
		// target.
		Field state = NetworkQueue.class.getDeclaredField("state");
		state.setAccessible(true);
		state.setInt(null, 1);
		Field queueField = NetworkQueue.class.getDeclaredField("requestQueue");
		queueField.setAccessible(true);
		// The cast gives the live queue, so polling it removes requests the login code queued.
		Queue<BaseRequest> queue = (Queue<BaseRequest>) queueField.get(null);

		new StartupFlow().loginAsGuest();
		// poll returns null on an empty queue, which fails the instanceof check, so this also
		// shows loginAsGuest queued the guest request before returning.
		BaseRequest guest = queue.poll();
		assertTrue(guest instanceof GuestLoginRequest);
		assertEquals("http://platform.test/guestLogin.do", guest.getRequestUrl());
		// Calling the listener directly with a parsed reply runs the answer on this thread, so the
		// assertions after it need no waiting.
		guest.getNetworkResultListener().onComplete(new Gson().fromJson(
				"{\"Status\":\"COM:0\",\"UserUUID\":\"uuid-7\",\"UserSN\":1007,\"IsGoogleLinked\":0}", ResGuestLogin.class));

		assertEquals("uuid-7", UserData.getUserInfoFile().userID);
		assertEquals(0, UserData.isSigned);
		// The next queued request must be the normal login, checked only after the id was found
		// saved.
		assertTrue(queue.poll() instanceof NormalLoginRequest);
	}
}
