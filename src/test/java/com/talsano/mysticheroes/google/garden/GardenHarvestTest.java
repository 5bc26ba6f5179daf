package com.talsano.mysticheroes.google.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.network.request.garden.GardenAcquireGold;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

/**
 * Coins tapped in the garden are counted (GardenScreen's sell callback) and sent as one
 * gardenAcquireGold of that count, also XORed with the garden key; with none counted nothing is sent.
 */
public class GardenHarvestTest {

	@After
	public void clear() {
		GardenManager.resetCounters();
	}

	@Test
	public void tappedCoinsAreSentAsOneAcquireGold() {
		GardenManager.resetCounters();
		for (int i = 0; i < 8; i++) GardenManager.incrementHarvest();
		assertEquals(8, GardenManager.getHarvestCount());

		GardenManager.setXorKey(435153885);
		GardenAcquireGold request = new GardenAcquireGold(GardenManager.getHarvestCount());
		JsonObject sent = new Gson().fromJson(request.makeJsonString(), JsonObject.class);
		assertEquals("gardenAcquireGold.do", request.getRequestDo());
		assertEquals(8, sent.get("AcquiredGold").getAsInt());
		assertEquals(8, sent.get("EncryptedAcquiredGold").getAsInt() ^ 435153885);
	}

	@Test
	public void withNothingTappedTheHarvestEndsAtOnce() {
		GardenManager.resetCounters();
		final boolean[] done = { false };
		GardenManager.harvestAll(new CompletionListener() {
			public void onComplete() { done[0] = true; }
		});
		assertTrue(done[0]);
		assertEquals(0, GardenManager.getHarvestCount());
	}
}
