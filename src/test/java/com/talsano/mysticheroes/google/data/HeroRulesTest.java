/*
 * Pins character and item rules that ChtDataManager, TroopManager, InventoryManager and the static
 * tables derive from table data. Most tests swap in small hand-built tables through Gson or write
 * single cells into ChtData.CHT_DATA_ALL, which setUp replaces with a zeroed 3 x 47 grid; others
 * read the shipped JSON under assets/Resource, decrypting the character and skill tables with
 * MCrypto. setUp saves and tearDown puts back the static tables the tests overwrite, so the order
 * of tests does not matter.
 */
package com.talsano.mysticheroes.google.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talsano.mysticheroes.google.data.battleData.ChtSkillDataDto;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_GRADE_LEVELUP_COST;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_SUMMONS_COST;
import com.talsano.mysticheroes.google.data.staticTable.COMPOSITION_COST;
import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_OPTION_ABILITY;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.aw.dataManager.MCrypto;
import com.aw.item.InventoryManager;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.type.ItemType;
import com.garroria.mysticheroes.desktop.DesktopPlatform;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.GaugeLimitsTest;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HeroRulesTest {

	private int[][] savedChtData;
	private CHAR_SUMMONS_COST savedSummonsCost;
	private CONSUMED_ITEM_INFO savedConsumedItemInfo;
	private COMPOSITION_COST savedCompositionCost;
	private CHAR_GRADE_LEVELUP_COST savedGradeLevelupCost;
	private int[] savedBattleTroops;
	private CHAR_BASE_INFO savedBaseInfo;

	@Before
	public void setUp() {
		savedChtData = ChtData.CHT_DATA_ALL;
		savedSummonsCost = StaticTables.charSummonsCost;
		savedConsumedItemInfo = StaticTables.consumedItemInfo;
		savedCompositionCost = StaticTables.compositionCost;
		savedGradeLevelupCost = StaticTables.charGradeLevelupCost;
		savedBattleTroops = TroopUIData.ENABLE_BATTLE_TROOP_LIST;
		savedBaseInfo = StaticTables.charBaseInfo;
		ChtData.CHT_DATA_ALL = new int[3][47];
	}

	@After
	public void tearDown() {
		ChtData.CHT_DATA_ALL = savedChtData;
		StaticTables.charSummonsCost = savedSummonsCost;
		StaticTables.consumedItemInfo = savedConsumedItemInfo;
		StaticTables.compositionCost = savedCompositionCost;
		StaticTables.charGradeLevelupCost = savedGradeLevelupCost;
		TroopUIData.ENABLE_BATTLE_TROOP_LIST = savedBattleTroops;
		StaticTables.charBaseInfo = savedBaseInfo;
	}

	/**
	 * The path is relative to the working directory, so these tests must run from the project
	 * root.
	 */
	private static <T> T shipped(String file, Class<T> type) throws Exception {
		return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("assets/Resource/" + file)), "UTF-8"), type);
	}

	/** The character table as ChtDataManager.initChtData reads it: the encrypted file, its column 0 dropped. */
	private static void readShippedChtData() throws Exception {
		new MainGame(new DesktopPlatform()); // MCrypto decodes through the platform's Base64
		int[][] rows = new Gson().fromJson(MCrypto.decrypt(new String(Files.readAllBytes(Paths.get("assets/Resource/chtData/rChtData/ChtData.json")),
				"UTF-8")), ChtData.class).ChtData;
		// Each shipped row needs at least 48 values; copying from index 1 drops column 0, so the
		// column numbers used in these tests are of the shortened row.
		ChtData.CHT_DATA_ALL = new int[rows.length][47];
		for (int i = 0; i < rows.length; i++)
			System.arraycopy(rows[i], 1, ChtData.CHT_DATA_ALL[i], 0, 47);
	}

	@Test
	public void summonTakesTheStonesAndTheGoldOfTheStoneGradeRowByCharacterType() {
		StaticTables.charSummonsCost = new Gson().fromJson("{\"rows\":[{\"GradeLevel\":3,\"ConsumedSoulStoneCount\":30,"
				+ "\"ConsumedGoldForTroop\":3000,\"ConsumedGoldForTower\":3100,\"ConsumedGoldForTank\":3200,\"ConsumedGoldForMinion\":3300}]}",
				CHAR_SUMMONS_COST.class);

		assertEquals(30, ChtDataManager.getSummonNeedSoulstoneCount(3));
		// Gold depends on type: 2 and 3 pay the troop column, 1 the minion column, 0 the tower
		// column and 5 the tank column.
		assertEquals(3000, ChtDataManager.getSummonPrice(2, 3));
		assertEquals(3000, ChtDataManager.getSummonPrice(3, 3));
		assertEquals(3300, ChtDataManager.getSummonPrice(1, 3));
		assertEquals(3100, ChtDataManager.getSummonPrice(0, 3));
		assertEquals(3200, ChtDataManager.getSummonPrice(5, 3));
		// Type 4, or a grade with no row such as 4, costs 0 instead of throwing.
		assertEquals(0, ChtDataManager.getSummonPrice(4, 3));
		assertEquals(0, ChtDataManager.getSummonPrice(2, 4));
		assertEquals(0, ChtDataManager.getSummonNeedSoulstoneCount(4));
	}

	@Test
	public void theSummonTakesTheSoulStonesThatTheSummonListAndTheLibraryShow() throws Exception {
		StaticTables.charSummonsCost = shipped("data/UT_V2_STATIC_CHAR_SUMMONS_COST.json", CHAR_SUMMONS_COST.class);

		// getNeedSoulStone is indexed from 0 and getSummonNeedSoulstoneCount by grade, so grade g
		// must match index g - 1 for grades 1 to 6.
		for (int grade = 1; grade <= 6; grade++) // SummonScreen and LibraryScreen show getNeedSoulStone(grade - 1)
			assertEquals(ChtDataManager.getNeedSoulStone(grade - 1), ChtDataManager.getSummonNeedSoulstoneCount(grade));
	}

	@Test
	public void heightAndAgeAreReadFromTheLevelsPackedInColumn44() {
		// 5003 packs a height level and an age level, which the lookups turn into 165 and 70.
		ChtData.CHT_DATA_ALL[1][44] = 5003;

		assertEquals(165, ChtDataManager.getCharacterHeight(1));
		assertEquals(70, ChtDataManager.getCharacterAge(1));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void anAgeLevelPastTheTableThrows() {
		// 1020 gives an age level beyond the age table, and the lookup throws rather than
		// clamping.
		ChtData.CHT_DATA_ALL[1][44] = 1020;

		ChtDataManager.getCharacterAge(1);
	}

	@Test
	public void theAwakeningPopupPutsItsStarsAboveTheHeightOfItsOwnHero() throws Exception {
		// Row 2's column 12 holds 1180, and getHeroId is expected to give 180, dropping the
		// thousands.
		ChtData.CHT_DATA_ALL[2][12] = 1180; // CharacterDetailPopup sets the stars getHeroId() above the hero
		UnitWidget hero = (UnitWidget) GaugeLimitsTest.bare(UnitWidget.class); // its constructors load the skeleton
		Field heroIndex = UnitWidget.class.getDeclaredField("heroIndex"); // as initStanding sets it from its dataIndex
		heroIndex.setAccessible(true);
		// heroIndex 2 makes getHeroId read row 2 of CHT_DATA_ALL.
		heroIndex.setInt(hero, 2);

		assertEquals(180, hero.getHeroId());
	}

	@Test
	public void theJobColumnBecomesTheJobBitFlagThatItemClassesHold() {
		// The hundreds of column 38 give the icon index (502 gives 5); the low digits choose the
		// job flag, 02 warrior and 06 healer.
		ChtData.CHT_DATA_ALL[1][38] = 502;
		ChtData.CHT_DATA_ALL[2][38] = 106;

		assertEquals(ChtDataManager.CHARACTER_JOB_WARRIOR, ChtDataManager.getCharacterJobID(1));
		assertEquals(ChtDataManager.CHARACTER_JOB_HEALER, ChtDataManager.getCharacterJobID(2));
		assertEquals(5, ChtDataManager.getCharacterIconIndex(1));
	}

	@Test
	public void classThreeTroopsFormTheLibrarysHeroSection() {
		// Column 45's low digits give the role type (201 gives 1, 302 gives 2); 203 counts as a
		// tank and 302 does not.
		ChtData.CHT_DATA_ALL[0][45] = 201;
		ChtData.CHT_DATA_ALL[1][45] = 302;
		ChtData.CHT_DATA_ALL[2][45] = 203;

		assertEquals(1, TroopManager.getTroopRoleType(0));
		assertEquals(2, TroopManager.getTroopRoleType(1));
		assertFalse(TroopManager.isTankTroop(1));
		assertTrue(TroopManager.isTankTroop(2));
	}

	@Test
	public void optionRangesAreStoredInHundredths() {
		ITEM_OPTION_ABILITY ability = new Gson().fromJson("{\"rows\":[{\"OptionID\":0},{\"OptionID\":1,\"MinAbilityValue\":250,"
				+ "\"MaxAbilityValue\":1000}]}", ITEM_OPTION_ABILITY.class);

		// Stored hundredths 250 and 1000 read back as 2.5 and 10; a row with no values reads 0.
		assertEquals(2.5f, ability.getMinValue(1), 0f);
		assertEquals(10f, ability.getMaxValue(1), 0f);
		assertEquals(0f, ability.getMaxValue(0), 0f);
	}

	@Test(expected = NullPointerException.class)
	public void anOptionMissingFromTheTableThrows() {
		// An option id with no row throws NullPointerException rather than reading 0.
		new Gson().fromJson("{\"rows\":[]}", ITEM_OPTION_ABILITY.class).getMinValue(4);
	}

	@Test
	public void theEssenceOfAHeroIsTheRowWhoseItemClassIsItsJobBit() {
		StaticTables.consumedItemInfo = new Gson().fromJson("{\"rows\":[{\"ItemCode\":151,\"ItemType\":0},"
				+ "{\"ItemCode\":200301,\"ItemType\":3,\"ItemClass\":1},{\"ItemCode\":200302,\"ItemType\":3,\"ItemClass\":2}]}",
				CONSUMED_ITEM_INFO.class);
		// Row 1's job bit from 302 matches ItemClass 2 and selects 200302; the tanker bit matches
		// ItemClass 1 and selects 200301.
		ChtData.CHT_DATA_ALL[1][38] = 302;

		assertEquals(200302, InventoryManager.getEssenceCodeByJobID(ChtDataManager.getCharacterJobID(1)));
		assertEquals(200301, InventoryManager.getEssenceCodeByJobID(ChtDataManager.CHARACTER_JOB_TANKER));
	}

	@Test(expected = NullPointerException.class)
	public void aJobWithoutAnEssenceThrows() {
		StaticTables.consumedItemInfo = new Gson().fromJson("{\"rows\":[{\"ItemCode\":200301,\"ItemType\":3,\"ItemClass\":1}]}",
				CONSUMED_ITEM_INFO.class);
		// No row carries the healer's class, so the lookup throws instead of returning a default.
		InventoryManager.getEssenceCodeByJobID(ChtDataManager.CHARACTER_JOB_HEALER);
	}

	@Test
	public void aBoxInTheBagLeavesTheItemCountsReadable() {
		ArrayList<ItemDto> bag = new ArrayList<ItemDto>();
		// IT 18 is the box; the bag holds no gem or soul stone, so the gem count is 0 and the soul
		// stone lookup gives null.
		bag.add(new Gson().fromJson("{\"ISN\":7,\"IC\":1,\"IT\":18,\"ICT\":1}", ItemDto.class)); // a package box
		InventoryManager.initItemDataList_New(bag);

		assertEquals(0, InventoryManager.getItemCount(ItemType.GEM));
		assertNull(InventoryManager.getItem(ItemType.SOULSTONE));
		// Empties the shared inventory so the box does not reach other tests.
		InventoryManager.initItemDataList_New(new ArrayList<ItemDto>());
	}

	@Test
	public void aSoulStoneOfTheHerosGradeFillsTheEnchantGaugeAndLowerGradesLess() {
		// A stone of the hero's grade gives 100, one grade lower 33, two lower 10; a stone above
		// the hero's grade still gives 100.
		assertEquals(100, TroopManager.getEvolutionChance(3, 3));
		assertEquals(33, TroopManager.getEvolutionChance(3, 2));
		assertEquals(10, TroopManager.getEvolutionChance(3, 1));
		assertEquals(100, TroopManager.getEvolutionChance(1, 5));
	}

	@Test
	public void soulStonesAndSkillCardsAreComposedAtTheRowOfTheirTypeAndGrade() {
		StaticTables.compositionCost = new Gson().fromJson("{\"rows\":[{\"ConsumedItemType\":0,\"ConsumedItemCount\":3,\"CompositionType\":34,"
				+ "\"ConsumedGold\":1000},{\"ConsumedItemType\":6,\"ConsumedItemCount\":5,\"CompositionType\":12,\"ConsumedGold\":700}]}",
				COMPOSITION_COST.class);
		StaticTables.consumedItemInfo = new Gson().fromJson("{\"rows\":[{\"ItemCode\":200201,\"ItemType\":6,\"ItemGradeLevel\":1},"
				+ "{\"ItemCode\":200202,\"ItemType\":6,\"ItemGradeLevel\":2}]}", CONSUMED_ITEM_INFO.class);

		// get(0, 3) finds the soul-stone row and its 1000 gold; get(0, 2) matches no row and gives
		// null.
		assertEquals(1000, StaticTables.compositionCost.get(0, 3).ConsumedGold);
		assertNull(StaticTables.compositionCost.get(0, 2));
		// Card 200201 is grade 1 and costs the type 6 row's 700 gold; grade 2 card 200202 has no
		// row and costs 0.
		assertEquals(700, InventoryManager.getSkillcardMixCost(200201));
		assertEquals(0, InventoryManager.getSkillcardMixCost(200202));
	}

	@Test
	public void theTranscendenceGivesAGradeSixHeroForTheGoldOfTheGradeFivePromotion() {
		// Rows 1 to 6 all hold 602 in column 45, so whichever enabled troop the pick draws lies in
		// 1..6; the price is the grade 5 row's 10000 gold, not grade 4's 8000.
		ChtData.CHT_DATA_ALL = new int[7][47];
		for (int i = 1; i <= 6; i++)
			ChtData.CHT_DATA_ALL[i][45] = 602;
		TroopUIData.ENABLE_BATTLE_TROOP_LIST = new int[] {1, 2, 3, 4, 5, 6};
		StaticTables.charGradeLevelupCost = new Gson().fromJson("{\"rows\":[{\"CharGradeLevel\":4,\"ConsumedGold\":8000},"
				+ "{\"CharGradeLevel\":5,\"ConsumedGold\":10000}]}", CHAR_GRADE_LEVELUP_COST.class);

		int hero = ChtDataManager.getAwakeTroopID(new long[0]);
		assertTrue(hero >= 1 && hero <= 6);
		assertEquals(10000, ChtDataManager.getAwakePrice());
	}

	@Test
	public void theShippedHeroesGiveTheTranscendenceAGradeSixHeroAtEveryPick() throws Exception {
		readShippedChtData();
		StaticTables.charBaseInfo = shipped("data/UT_V2_STATIC_CHAR_BASE_INFO.json", CHAR_BASE_INFO.class);
		TroopUIData.ENABLE_BATTLE_TROOP_LIST = StaticTables.charBaseInfo.getEnableBattleTroops();

		for (int i = 0; i < 30; i++) // the pick draws one of six slots; an empty slot gives 0, which the 초월 button refuses
			assertEquals(6, ChtDataManager.getCharacterGrade(ChtDataManager.getAwakeTroopID(new long[0])));
	}

	@Test
	public void theFullTroopListHoldsEveryEntryOfTheLibrarysTankAndGradeLists() throws Exception {
		readShippedChtData();
		StaticTables.charBaseInfo = shipped("data/UT_V2_STATIC_CHAR_BASE_INFO.json", CHAR_BASE_INFO.class);
		TroopManager.initTroopLists(); // as the login runs it

		int listed = TroopManager.getTankEntries().size();
		for (int grade = 1; grade <= 6; grade++)
			listed += TroopManager.getGradeEntries(grade).size();
		assertTrue(listed > 0);
		// Counted together, the tank list and the six grade lists must match the full list's size.
		assertEquals(listed, TroopManager.getAllEntries().size());
	}

	@Test
	public void theTanksMaterialsAreHeroesOfTheShippedTables() throws Exception {
		readShippedChtData();
		CHAR_BASE_INFO baseInfo = shipped("data/UT_V2_STATIC_CHAR_BASE_INFO.json", CHAR_BASE_INFO.class);

		for (int tank : new int[] {167, 168})
			for (int hero : ChtDataManager.getSommonTankTroopList(tank)) { // TroopTankManager needs all three owned
				// Each material must be CharType 2 in the shipped base info.
				assertEquals(2, baseInfo.get(hero).CharType);
				assertTrue(ChtDataManager.getChtData(hero, 2) > 0); // its skeleton, as a hero it can be owned as
			}
	}

	@Test
	public void everyShippedCharactersSkillColumnIsARowOfTheShippedSkillTable() throws Exception {
		readShippedChtData();
		// as BattleStageManager.initStage reads it for SkillManager.setupSkills, which indexes it by column 9 unless that is -1
		int[][][] skills = new Gson().fromJson(MCrypto.decrypt(new String(Files.readAllBytes(Paths.get("assets/Resource/chtData/rChtSkill/chtSkill.json")),
				"UTF-8")), ChtSkillDataDto.class).SKILL_DATA_ALL;

		for (int i = 0; i < ChtData.CHT_DATA_ALL.length; i++) // a hero's skill code (1001..) crashed every battle it entered
			assertTrue(i + ": " + ChtData.CHT_DATA_ALL[i][9], ChtData.CHT_DATA_ALL[i][9] >= -1 && ChtData.CHT_DATA_ALL[i][9] < skills.length);
	}

	@Test
	public void aTankIsSummonedFromThreeFixedHeroes() {
		// Tank 167 is made from heroes 162, 42 and 241; a non-tank id such as 151 gives three
		// zeros, not null.
		org.junit.Assert.assertArrayEquals(new int[] {162, 42, 241}, ChtDataManager.getSommonTankTroopList(167));
		org.junit.Assert.assertArrayEquals(new int[] {0, 0, 0}, ChtDataManager.getSommonTankTroopList(151));
	}
}
