/*
 * Checks the guild creation request's URL and JSON body, and how Gson maps guild-info replies onto
 * ResGuildInfo, including a GuildSN of -1 for a player with no guild.
 */
package com.talsano.mysticheroes.google.guild;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.guild.GuildCreateRequest;
import com.talsano.mysticheroes.google.network.response.guild.ResGuildInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

public class GuildRequestsTest {

	@Test
	public void creationSendsNameMarkNoticeAndIntroduction() {
		// The base URL is set first and RequestCode.initialize is called after it; the URL
		// asserted below is that base followed by RequestCode.GUILD_CREATE.
		GameConfig.backupServerUrl = "http://game.test/";
		RequestCode.initialize();
		GuildCreateRequest create = new GuildCreateRequest("Sunrise", 3, "Attend daily", "We hunt at dawn.");
		assertEquals("http://game.test/" + RequestCode.GUILD_CREATE, create.getRequestUrl());
		// The body is parsed back with Gson rather than compared as text, so key order and spacing
		// in makeJsonString do not matter.
		JsonObject body = new Gson().fromJson(create.makeJsonString(), JsonObject.class);
		assertEquals("Sunrise", body.get("GuildName").getAsString());
		assertEquals(3, body.get("GuildMarkCode").getAsInt());
		assertEquals("Attend daily", body.get("GuildNotice").getAsString());
		assertEquals("We hunt at dawn.", body.get("GuildIntroduction").getAsString());
	}

	@Test
	public void guildInfoWithSerialMinusOneMeansNoGuild() {
		ResGuildInfo none = new Gson().fromJson("{\"Status\":\"COM:0\",\"GuildData\":{\"GuildSN\":-1}}", ResGuildInfo.class);
		assertEquals(-1L, none.GuildData.GuildSN);
		// This reply has no Status at all; Gson leaves absent fields at their defaults, so only
		// the GuildData values are checked.
		ResGuildInfo mine = new Gson().fromJson("{\"GuildData\":{\"GuildSN\":2,\"GuildName\":\"Sunrise\",\"GuildMasterSN\":1001,"
				+ "\"GuildMemberCount\":2,\"GuildNotice\":\"Attend daily\"}}", ResGuildInfo.class);
		assertEquals(2L, mine.GuildData.GuildSN);
		assertEquals(1001, mine.GuildData.GuildMasterSN);
		assertEquals(2, mine.GuildData.GuildMemberCount);
	}
}
