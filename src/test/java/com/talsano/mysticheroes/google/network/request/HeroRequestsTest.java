/*
 * Builds hero and item requests without sending them and checks three things for each. The URL
 * must be backupServerUrl plus the request's code, the JSON body must name each argument under the
 * key the server reads, and getDtoResponse must give the matching response type. One test instead
 * parses a sample picture book reply with Gson.
 */
package com.talsano.mysticheroes.google.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.request.character.Summon5GradeChar;
import com.talsano.mysticheroes.google.network.request.character.SummonChar;
import com.talsano.mysticheroes.google.network.request.character.SummonTank;
import com.talsano.mysticheroes.google.network.request.item.ComposeItemRequest;
import com.talsano.mysticheroes.google.network.request.item.EquipItemRequest;
import com.talsano.mysticheroes.google.network.request.item.ItemEnchantLevelUpRequest;
import com.talsano.mysticheroes.google.network.request.item.ItemGradeLevelUpRequest;
import com.talsano.mysticheroes.google.network.request.item.SellItemRequest;
import com.talsano.mysticheroes.google.network.request.item.SellSoulRequest;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.network.response.ResGetPictureBookInfo;
import com.talsano.mysticheroes.google.network.response.character.ResSummon5GradeChar;
import com.talsano.mysticheroes.google.network.response.character.ResSummonChar;
import com.talsano.mysticheroes.google.network.response.character.ResSummonTank;
import com.talsano.mysticheroes.google.network.response.item.ResComposeItem;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.response.item.ResEquipItem;
import com.talsano.mysticheroes.google.network.response.item.ResItemEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.item.ResItemGradeLevelUp;
import com.talsano.mysticheroes.google.network.response.item.ResSellItem;
import com.talsano.mysticheroes.google.network.response.item.ResSellSoul;
import com.talsano.mysticheroes.google.network.response.item.ResUseItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HeroRequestsTest {

	private String savedGameUrl;

	@Before
	public void setUp() {
		savedGameUrl = GameConfig.backupServerUrl;
		// A fixed base URL that is never contacted, so each expected URL is this text plus a
		// RequestCode constant.
		GameConfig.backupServerUrl = "http://game.test/";
		// Runs in setUp and again in tearDown, so each test starts after a fresh initialize and
		// the last one follows the restore of the URL.
		RequestCode.initialize();
		// Gives the user index a known value before any request body is built.
		UserData.UIndex = 42;
	}

	@After
	public void tearDown() {
		GameConfig.backupServerUrl = savedGameUrl;
		RequestCode.initialize();
	}

	/**
	 * Parses makeJsonString back into a JsonObject so that fields are checked by key and type
	 * rather than by text; each call builds the string anew.
	 */
	private static JsonObject json(BaseRequest request) {
		return new Gson().fromJson(request.makeJsonString(), JsonObject.class);
	}

	@Test
	public void summonSendsTheHeroAndTheSoulStoneItAndReadsTheAddedHeroes() {
		// The constructor's arguments map in order: 151 to CharCode and 7 to ItemSN.
		SummonChar request = new SummonChar(151, 7L);

		assertEquals("http://game.test/" + RequestCode.SUMMON_CHAR, request.getRequestUrl());
		assertEquals(151, json(request).get("CharCode").getAsInt());
		assertEquals(7L, json(request).get("ItemSN").getAsLong());
		// This is the type the sender parses the reply into, and the cast in NetworkSenderTest
		// relies on it.
		assertTrue(request.getDtoResponse() instanceof ResSummonChar);
	}

	@Test
	public void anExpPotionIsUsedOnOneHero() {
		// The item comes first and the hero second: 10 is ItemSN and 3 is CharSN.
		UseItemRequest request = new UseItemRequest(10L, 3L);

		assertEquals("http://game.test/" + RequestCode.USE_ITEM, request.getRequestUrl());
		assertEquals(10L, json(request).get("ItemSN").getAsLong());
		assertEquals(3L, json(request).get("CharSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResUseItem);
	}

	@Test
	public void equipNamesTheHeroTheItemAndThePart() {
		// The arguments run hero, item, part: 1 goes to CharSN, 11 to ItemSN and 2 to EquipPart.
		EquipItemRequest request = new EquipItemRequest(1L, 11L, 2);

		assertEquals("http://game.test/" + RequestCode.EQUIP_ITEM, request.getRequestUrl());
		JsonObject body = json(request);
		assertEquals(1L, body.get("CharSN").getAsLong());
		assertEquals(11L, body.get("ItemSN").getAsLong());
		assertEquals(2, body.get("EquipPart").getAsInt());
		assertTrue(request.getDtoResponse() instanceof ResEquipItem);
	}

	@Test
	public void theLibraryReadsEachKnownHeroWithItsGrade() {
		PictureBookInfoRequest request = new PictureBookInfoRequest();
		// The reply is parsed directly, not fetched, to check that PictureBookList entries read
		// CharCode and CharGradeLevel.
		ResGetPictureBookInfo reply = new Gson().fromJson("{\"Status\":\"COM:0\",\"PictureBookList\":[{\"CharCode\":151,\"CharGradeLevel\":3}]}",
				ResGetPictureBookInfo.class);

		assertEquals("http://game.test/" + RequestCode.GET_PICTURE_BOOK_INFO, request.getRequestUrl());
		assertEquals(1, reply.PictureBookList.size());
		assertEquals(151, reply.PictureBookList.get(0).CharCode);
		assertEquals(3, reply.PictureBookList.get(0).CharGradeLevel);
	}

	@Test
	public void anItemEnchantSendsTheItemAndTheMaterialsEaten() {
		ItemIndexDataDto material = new ItemIndexDataDto();
		material.ItemSN = 12L;
		// Materials are passed as DTOs, so each appears in MaterialItemSNList as an object with
		// ItemSN rather than as a bare number.
		ItemEnchantLevelUpRequest request = new ItemEnchantLevelUpRequest(11L, java.util.Collections.singletonList(material));

		assertEquals("http://game.test/" + RequestCode.ITEM_ENCHANT_LEVEL_UP, request.getRequestUrl());
		assertEquals(11L, json(request).get("ItemSN").getAsLong());
		assertEquals(12L, json(request).getAsJsonArray("MaterialItemSNList").get(0).getAsJsonObject().get("ItemSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResItemEnchantLevelUp);
	}

	@Test
	public void anItemGradeUpNamesOnlyTheItem() {
		// A single argument, sent as ItemSN.
		ItemGradeLevelUpRequest request = new ItemGradeLevelUpRequest(11L);

		assertEquals("http://game.test/" + RequestCode.ITEM_GRADE_LEVEL_UP, request.getRequestUrl());
		assertEquals(11L, json(request).get("ItemSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResItemGradeLevelUp);
	}

	@Test
	public void itemsAndSoulStonesAreSoldByCountOnTheirOwnRequests() {
		// The second argument is the count to sell, sent as SellItemCount.
		SellItemRequest item = new SellItemRequest(10L, 3);
		SellSoulRequest soul = new SellSoulRequest(16L, 2);

		assertEquals("http://game.test/" + RequestCode.SELL_ITEM, item.getRequestUrl());
		assertEquals(3, json(item).get("SellItemCount").getAsInt());
		// IsSellSameGradeBelow is sent as 0 even though the constructor takes no such argument.
		assertEquals(0, json(item).get("IsSellSameGradeBelow").getAsInt());
		assertTrue(item.getDtoResponse() instanceof ResSellItem);
		// Soul stones have their own URL and response type but use the same ItemSN and
		// SellItemCount keys.
		assertEquals("http://game.test/" + RequestCode.SELL_SOUL, soul.getRequestUrl());
		assertEquals(16L, json(soul).get("ItemSN").getAsLong());
		assertEquals(2, json(soul).get("SellItemCount").getAsInt());
		assertTrue(soul.getDtoResponse() instanceof ResSellSoul);
	}

	@Test
	public void soulStoneComposeSendsModeZeroWithEachPickedStone() {
		ItemIndexDataDto stone = new ItemIndexDataDto();
		stone.ItemSN = 15;
		// The same DTO passed three times still gives three list entries, so duplicates are sent
		// once per stone; the first argument, 0, becomes Mode.
		ComposeItemRequest request = new ComposeItemRequest(0, java.util.Arrays.asList(stone, stone, stone));

		assertEquals("http://game.test/" + RequestCode.COMPOSE_ITEM, request.getRequestUrl());
		assertEquals(0, json(request).get("Mode").getAsInt());
		assertEquals(3, json(request).getAsJsonArray("MaterialItemSNList").size());
		assertEquals(15L, json(request).getAsJsonArray("MaterialItemSNList").get(2).getAsJsonObject().get("ItemSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResComposeItem);
	}

	@Test
	public void theTranscendenceNamesTheHeroItGivesAndItsMaterials() {
		CharIndexDto material = new CharIndexDto();
		material.CharSN = 9;
		// The hero to give is sent as SummonsCharCode, whereas SummonChar and SummonTank use
		// CharCode.
		Summon5GradeChar request = new Summon5GradeChar(85, java.util.Collections.singletonList(material));

		assertEquals("http://game.test/" + RequestCode.SUMMON_5_GRADE_CHAR, request.getRequestUrl());
		assertEquals(85, json(request).get("SummonsCharCode").getAsInt());
		// Hero materials are objects carrying CharSN in MaterialCharSNList.
		assertEquals(9L, json(request).getAsJsonArray("MaterialCharSNList").get(0).getAsJsonObject().get("CharSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResSummon5GradeChar);
	}

	@Test
	public void aTankSummonNamesTheTankAndTheHeroesItNeeds() {
		CharIndexDto material = new CharIndexDto();
		material.CharSN = 14;
		// Unlike the fifth-grade summon, the tank's code goes out as CharCode.
		SummonTank request = new SummonTank(167, java.util.Collections.singletonList(material));

		assertEquals("http://game.test/" + RequestCode.SUMMON_TANK, request.getRequestUrl());
		assertEquals(167, json(request).get("CharCode").getAsInt());
		assertEquals(14L, json(request).getAsJsonArray("MaterialCharSNList").get(0).getAsJsonObject().get("CharSN").getAsLong());
		assertTrue(request.getDtoResponse() instanceof ResSummonTank);
	}
}
