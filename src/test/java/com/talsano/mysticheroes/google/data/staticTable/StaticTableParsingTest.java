/*
 * Parses small inline JSON tables with Gson and checks the lookups of ITEM_OPTION,
 * COMPOSITION_COST and CHAR_LEVELUP_COST, including lookups that find no row and give null or -1.
 * The level-cost test changes the static GameConfig.isTestServer and puts back the saved value in
 * finally, so other tests see it unchanged.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.GameConfig;

import org.junit.Test;

public class StaticTableParsingTest {

	@Test
	public void itemOptionTableIsReadAndLookedUpByCodeAndSet() {
		// Two rows share OptionCode 10, so the lookup has to match OptionSetID as well as the
		// code.
		String json = "{\"rows\":["
				+ "{\"OptionCode\":10,\"OptionSetID\":1,\"AddedOption1\":101,\"AddedOption2\":0,\"AddedOption3\":0,\"AddedOption4\":0},"
				+ "{\"OptionCode\":10,\"OptionSetID\":2,\"AddedOption1\":201,\"AddedOption2\":202,\"AddedOption3\":0,\"AddedOption4\":0},"
				+ "{\"OptionCode\":11,\"OptionSetID\":1,\"AddedOption1\":301,\"AddedOption2\":0,\"AddedOption3\":0,\"AddedOption4\":0}]}";
		ITEM_OPTION table = new Gson().fromJson(json, ITEM_OPTION.class);

		assertEquals(202, table.getItemOption(10, 2).AddedOption2);
		assertEquals(301, table.getItemOption(11, 1).AddedOption1);
		// Code 11 has only set 1, so asking for set 2 gives null.
		assertNull(table.getItemOption(11, 2));
	}

	@Test
	public void compositionCostMapsTheLevelToItsCompositionType() {
		String json = "{\"rows\":["
				+ "{\"ConsumedItemType\":5,\"ConsumedItemCount\":3,\"CompositionType\":12,\"ConsumedGold\":1000},"
				+ "{\"ConsumedItemType\":5,\"ConsumedItemCount\":3,\"CompositionType\":34,\"ConsumedGold\":9000},"
				+ "{\"ConsumedItemType\":6,\"ConsumedItemCount\":2,\"CompositionType\":1,\"ConsumedGold\":50}]}";
		COMPOSITION_COST table = new Gson().fromJson(json, COMPOSITION_COST.class);

		// The level is not a column: get(type, level) turns the level into a CompositionType and
		// matches on that. Level 1 finds the row with type 12 (gold 1000), and level 3 finds the
		// row with type 34 (gold 9000).
		assertEquals(1000, table.get(5, 1).ConsumedGold);
		assertEquals(9000, table.get(5, 3).ConsumedGold);
		// levels outside 1..5 use composition type 1
		assertEquals(50, table.get(6, 9).ConsumedGold);
		// Level 2 maps to a composition type that no type-5 row has, so the lookup finds nothing.
		assertNull(table.get(5, 2));
	}

	@Test
	public void levelTableValidationCatchesARowWhoseTotalDoesNotAddUp() {
		// The good table adds up: 100 plus a NeedExp of 50 gives a TotalExp of 150.
		String good = "{\"rows\":[{\"Level\":1,\"NeedExp\":100,\"TotalExp\":100,\"ConsumedGold\":0},"
				+ "{\"Level\":2,\"NeedExp\":50,\"TotalExp\":150,\"ConsumedGold\":10}]}";
		// The bad table's second TotalExp is 160 where 100 + 50 = 150, which validate must reject.
		String bad = "{\"rows\":[{\"Level\":1,\"NeedExp\":100,\"TotalExp\":100,\"ConsumedGold\":0},"
				+ "{\"Level\":2,\"NeedExp\":50,\"TotalExp\":160,\"ConsumedGold\":10}]}";
		// isTestServer is static and shared, so the original value is kept here and put back in
		// finally even when an assertion fails.
		boolean saved = GameConfig.isTestServer;
		try {
			GameConfig.isTestServer = true;
			CHAR_LEVELUP_COST table = new Gson().fromJson(good, CHAR_LEVELUP_COST.class);
			assertTrue(table.validate());
			assertEquals(50, table.getNeedExp(2));
			// A level with no row gives -1, not an exception.
			assertEquals(-1, table.getNeedExp(3));
			assertFalse(new Gson().fromJson(bad, CHAR_LEVELUP_COST.class).validate());
		} finally {
			GameConfig.isTestServer = saved;
		}
	}
}
