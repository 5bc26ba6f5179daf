/*
 * Checks that Gson fills friend replies from the server's short keys, and that friend requests
 * build their URL from the backup server address and name their target in the JSON body. The URL
 * test sets the static backupServerUrl before RequestCode.initialize, because the URL checked
 * afterwards starts with it.
 */
package com.talsano.mysticheroes.google.friend;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;
import com.talsano.mysticheroes.google.network.request.friend.FriendSearch;
import com.talsano.mysticheroes.google.network.request.friend.FriendSendHeartPoint;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

public class FriendRepliesTest {

	@Test
	public void friendListReadsTheShortKeysAndTheHeartFlag() {
		// The asserts below show the key mapping: FSN to FriendSN, NN to NickName, UL to Level, CC
		// to CharCode, IPHPS to IsPossibleHeartPointSend, and HPSD to HeartPointSendedDate.
		ResFriendList reply = new Gson().fromJson("{\"Status\":\"COM:0\",\"FriendList\":[{\"FSN\":902,\"NN\":\"Borin\",\"UL\":9,"
				+ "\"CC\":153,\"LD\":\"2026-12-16 21:00:00\",\"HPSD\":\"2026-12-17 04:16:01\",\"IPHPS\":0}]}", ResFriendList.class);
		FriendDataDto borin = reply.FriendList.get(0);
		assertEquals(902, borin.FriendSN);
		assertEquals("Borin", borin.NickName);
		assertEquals(9, borin.Level);
		assertEquals(153, borin.CharCode);
		// An IPHPS of 0 comes through unchanged as the heart flag.
		assertEquals(0, borin.IsPossibleHeartPointSend);
		assertEquals("2026-12-17 04:16:01", borin.HeartPointSendedDate);
	}

	@Test
	public void searchAndHeartNameTheirTarget() {
		// The address must be set before initialize, which these asserts show builds request URLs
		// from it.
		GameConfig.backupServerUrl = "http://game.test/";
		RequestCode.initialize();
		FriendSearch search = new FriendSearch("Cyra");
		// The search URL is the base address followed by friendSearch.do.
		assertEquals("http://game.test/friendSearch.do", search.getRequestUrl());
		// The search body carries the nickname under NickName.
		assertEquals("Cyra", new Gson().fromJson(search.makeJsonString(), JsonObject.class).get("NickName").getAsString());
		// The heart request carries the friend's serial as a number under FriendSN.
		assertEquals(902, new Gson().fromJson(new FriendSendHeartPoint(902).makeJsonString(), JsonObject.class).get("FriendSN").getAsInt());
	}
}
