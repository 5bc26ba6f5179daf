/*
 * Loads the shipped five-grade summon cost table and character base table into StaticTables, runs
 * the popup's grade-code setup, and checks that every listed merge can be filled. setUp and
 * tearDown save and restore both static tables, because other code reads them globally.
 */
package com.talsano.mysticheroes.google.summon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.FIVE_GRADE_CHAR_SUMMONS_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The 5-star merge popup as it reads the shipped merge rows. */
public class SummonCharacterPopupTest {

	private FIVE_GRADE_CHAR_SUMMONS_COST savedCost;
	private CHAR_BASE_INFO savedBaseInfo;

	@Before
	public void setUp() {
		savedCost = StaticTables.fiveGradeCharSummonsCost;
		savedBaseInfo = StaticTables.charBaseInfo;
	}

	@After
	public void tearDown() {
		StaticTables.fiveGradeCharSummonsCost = savedCost;
		StaticTables.charBaseInfo = savedBaseInfo;
	}

	/**
	 * Reads a file from assets/Resource/data, relative to the working directory, and maps it with
	 * Gson onto the given table type.
	 */
	private static <T> T shipped(String file, Class<T> type) throws Exception {
		return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("assets/Resource/data/" + file)), "UTF-8"), type);
	}

	@Test
	public void theGradeFiveTabItOpensOnListsMergesWhoseSlotsAreAllHeroes() throws Exception {
		StaticTables.fiveGradeCharSummonsCost = shipped("UT_V2_STATIC_5_GRADE_CHAR_SUMMONS_COST.json", FIVE_GRADE_CHAR_SUMMONS_COST.class);
		StaticTables.charBaseInfo = shipped("UT_V2_STATIC_CHAR_BASE_INFO.json", CHAR_BASE_INFO.class);
		SummonCharacterPopup popup = new SummonCharacterPopup();
		// initGradeCodes is private, so reflection opens it and calls it on its own, without the
		// rest of the popup's setup.
		Method init = SummonCharacterPopup.class.getDeclaredMethod("initGradeCodes"); // initialize()'s first step
		init.setAccessible(true);
		init.invoke(popup);

		assertFalse(popup.getCurrentCodes().isEmpty()); // an empty tab answers every Summon with "summon select error"
		for (int code : popup.getCurrentCodes()) {
			FIVE_GRADE_CHAR_SUMMONS_COST.FiveGradeCharSummonsCost row = StaticTables.fiveGradeCharSummonsCost.get(code);
			// addMaterialSlot makes a slot for every code >= 0, and Summon needs each one filled
			for (int material : new int[] {row.MatCharCode1, row.MatCharCode2, row.MatCharCode3, row.MatCharCode4, row.MatCharCode5})
				assertTrue(material < 0 || StaticTables.charBaseInfo.get(material) != null);
			// The first material code must name an existing character, even where all the other
			// codes are negative.
			assertNotNull(StaticTables.charBaseInfo.get(row.MatCharCode1));
		}
	}
}
