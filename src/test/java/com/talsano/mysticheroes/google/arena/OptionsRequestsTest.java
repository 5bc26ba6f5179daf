package com.talsano.mysticheroes.google.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.CouponRequest;
import com.talsano.mysticheroes.google.network.request.login.ChangeNickNameRequest;
import com.talsano.mysticheroes.google.network.response.login.ResChangeNickName;
import com.talsano.mysticheroes.google.util.TextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The options' server requests: a paid nickname change (NickNameChangePopup) and a coupon (CouponCanvas). */
public class OptionsRequestsTest {

	private String savedGameUrl;

	@Before
	public void setUp() {
		savedGameUrl = GameConfig.backupServerUrl;
		GameConfig.backupServerUrl = "http://game.test/";
		RequestCode.initialize();
	}

	@After
	public void tearDown() {
		GameConfig.backupServerUrl = savedGameUrl;
		RequestCode.initialize();
	}

	@Test
	public void aPaidNicknameChangeAndACouponGoToTheGameServerAndATakenNameFails() {
		ChangeNickNameRequest nick = new ChangeNickNameRequest("Knight7", 1);
		assertEquals("http://game.test/changeNickName.do", nick.getRequestUrl());
		JsonObject body = new Gson().fromJson(nick.makeJsonString(), JsonObject.class);
		assertEquals("Knight7", body.get("NickName").getAsString());
		assertEquals(1, body.get("CrystalUseMode").getAsInt());

		// a name that another player has comes back as USER:5043, which the popup answers with message 58007
		assertTrue(NetworkQueue.isFailed(new Gson().fromJson("{\"Status\":\"USER:5043\"}", ResChangeNickName.class)));
		assertFalse(NetworkQueue.isFailed(new Gson().fromJson("{\"Status\":\"COM:0\",\"GoodsData\":{\"Crystal\":50}}", ResChangeNickName.class)));

		CouponRequest coupon = new CouponRequest("WELCOME2026");
		assertEquals("http://game.test/" + RequestCode.COUPON, coupon.getRequestUrl());
		assertEquals("WELCOME2026", new Gson().fromJson(coupon.makeJsonString(), JsonObject.class).get("Coupon").getAsString());
	}

	@Test
	public void aHangulNicknameWithSyllablesPastD743PassesThePopupsChecks() {
		// 희 is U+D76C, inside the syllable block U+AC00..U+D7A3: not refused as unsupported (58003),
		// and counted twice, so "희희" counts 4 and is not too short (58006)
		assertFalse(TextUtil.hasUnsupportedChar("김희선"));
		assertTrue(TextUtil.containsCjk("희희"));
	}
}
