/*
 * Checks how requests are built: which server URL each request targets and which user and session
 * fields its JSON body carries. setUp points both static server URLs at fixed test hosts, calls
 * RequestCode.initialize so request URLs are rebuilt from them, and fills the shared static user
 * state. tearDown puts the URLs back and initializes again. The json helper parses a request's
 * makeJsonString output so each test can check single fields.
 */
package com.talsano.mysticheroes.google.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.login.SelectWorldRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLDecoder;

import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestBuildingTest {

	/**
	 * These hold the real static URLs for the length of one test, because every request class
	 * reads the same shared GameConfig fields.
	 */
	private String savedPlatformUrl;
	private String savedGameUrl;

	@Before
	public void setUp() {
		savedPlatformUrl = GameConfig.serverUrl;
		savedGameUrl = GameConfig.backupServerUrl;
		GameConfig.serverUrl = "http://platform.test/";
		GameConfig.backupServerUrl = "http://game.test/";
		// Must run after the URLs change and before any request is built, because the expected
		// URLs below are a test host plus a RequestCode constant.
		RequestCode.initialize();
		GameConfig.serverIndex = 2;
		UserData.DbIndex = 3;
		UserData.SessionID = "S-1";
		UserData.UIndex = 42;
		UserData.UID = "uuid-9";
	}

	@After
	public void tearDown() {
		GameConfig.serverUrl = savedPlatformUrl;
		GameConfig.backupServerUrl = savedGameUrl;
		RequestCode.initialize();
	}

	private static JsonObject json(BaseRequest request) {
		return new Gson().fromJson(request.makeJsonString(), JsonObject.class);
	}

	@Test
	public void gameRequestCarriesItsParametersAndTheSessionToTheGameServer() throws Exception {
		ArenaDataRequest request = new ArenaDataRequest();

		// A game request takes backupServerUrl as its base. Its body carries every value set in
		// setUp: userID uuid-9, DbIndex 3, SessionID S-1 and UserSN 42, plus MarketType 2.
		assertEquals("http://game.test/" + RequestCode.ARENA_DATA, request.getRequestUrl());
		JsonObject body = json(request);
		assertEquals("uuid-9", body.get("userID").getAsString());
		assertEquals(3, body.get("DbIndex").getAsInt());
		assertEquals("S-1", body.get("SessionID").getAsString());
		assertEquals(42, body.get("UserSN").getAsInt());
		assertEquals(2, body.get("MarketType").getAsInt());

		// the POST body is the JSON as the one form field "jsonString"
		String form = EntityUtils.toString(((EntityProvider) request).getEntity());
		assertTrue(form, form.startsWith("jsonString="));
		// Decoding the form value and parsing it again must give the same object as
		// makeJsonString, so the entity adds and drops nothing.
		assertEquals(body, new Gson().fromJson(URLDecoder.decode(form.substring("jsonString=".length()), "UTF-8"), JsonObject.class));
	}

	@Test
	public void platformRequestsGoToThePlatformServerWithoutTheSession() {
		// Platform requests use serverUrl instead. ServerConfigRequest sends the device ID and
		// market type, and neither SessionID nor UserSN.
		ServerConfigRequest config = new ServerConfigRequest("device-1");
		assertEquals("http://platform.test/" + RequestCode.GET_SERVER_CONFIG, config.getRequestUrl());
		JsonObject market = json(config);
		assertEquals("device-1", market.get("DeviceID").getAsString());
		assertEquals(2, market.get("MarketType").getAsInt());
		assertFalse(market.has("SessionID"));
		assertFalse(market.has("UserSN"));

		// the world selection is known by the user's serial number only
		SelectWorldRequest select = new SelectWorldRequest(5);
		assertEquals("http://platform.test/" + RequestCode.SELECT_WORLD, select.getRequestUrl());
		JsonObject serial = json(select);
		assertEquals(5, serial.get("WorldIndex").getAsInt());
		assertEquals(42, serial.get("UserSN").getAsInt());
		assertFalse(serial.has("SessionID"));
		assertFalse(serial.has("DbIndex"));
	}
}
