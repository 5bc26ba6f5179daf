/*
 * Checks both halves of the recommender exchange: the request that names a recommender by
 * nickname, and the parsing of the recommended user list that comes back.
 */
package com.talsano.mysticheroes.google.recommender;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.user.ChangeNickNameRequest;
import com.talsano.mysticheroes.google.network.response.recommend.ResRecommendedUserList;
import com.google.gson.Gson;

import org.junit.Test;

public class RecommenderRequestTest {

	@Test
	public void theRecommenderIsNamedByNicknameAndTheListComesBack() {
		GameConfig.backupServerUrl = "http://game.test/";
		// Rebuilds the request URLs from the game host just set. ChangeNickNameRequest then
		// targets registerRecommender.do on that host and sends the name as the NickName field.
		RequestCode.initialize();
		ChangeNickNameRequest register = new ChangeNickNameRequest("Cyra");
		assertEquals("http://game.test/registerRecommender.do", register.getRequestUrl());
		assertEquals("Cyra", new Gson().fromJson(register.makeJsonString(), com.google.gson.JsonObject.class).get("NickName").getAsString());

		// Gson maps each RecommendedUserList entry onto public fields named as in the JSON,
		// including NickName and Level.
		ResRecommendedUserList list = new Gson().fromJson("{\"RecommendedUserList\":[{\"UserSN\":1002,\"NickName\":\"Guest1002\","
				+ "\"Level\":1,\"IsReceivedGrowthReward\":0}]}", ResRecommendedUserList.class);
		assertEquals("Guest1002", list.RecommendedUserList.get(0).NickName);
		assertEquals(1, list.RecommendedUserList.get(0).Level);
	}
}
