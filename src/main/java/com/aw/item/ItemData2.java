/*
 * Serves fixed item tables for consumables, gems, skill cards and materials as row-and-column
 * lookups, where a row selects one item and a column constant names one field of it. Each getter
 * checks NetworkDebug.isEnabled() on every call: when it is true the value comes from
 * StaticTables.consumedItemInfo, and otherwise it comes from the array literal declared here, so
 * the same (line, index) pair can be answered by two different sources. Material tables and drop
 * lists are public arrays read directly, with no flag check. The ID and type helpers at the end
 * read only StaticTables, whatever the flag says. All state is static; everything except
 * RANDOM_BOX_SALE_PERCENT is final.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.data.staticTable.CONSUMED_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;

/**
 * Has only static members and holds no per-instance state. The arrays are built once, when the
 * class is initialized, and every caller shares them.
 */
public class ItemData2 {
	/**
	 * 소모성 아이템 데이터
	 */
	public static final int CONSUMABLE_INDEX_ITEM_ID = 0;
	/**
	 * Column positions inside a CONSUMABLE_DATA row, passed as the index argument of
	 * getConsumableData. The numbering jumps from 2 to 4. That leaves column 3 and the last
	 * column, 9, of every ten-entry row without a named constant, so those two columns can only be
	 * read by raw number.
	 */
	public static final int CONSUMABLE_INDEX_IMG_ICON = 1;
	public static final int CONSUMABLE_INDEX_TYPE = 2;
	public static final int CONSUMABLE_INDEX_STAR = 4;
	public static final int CONSUMABLE_INDEX_GOLD_PRICE = 5;
	public static final int CONSUMABLE_INDEX_COUNT_NUM = 6;
	public static final int CONSUMABLE_INDEX_ETC_VALUE_1 = 7;
	public static final int CONSUMABLE_INDEX_ETC_VALUE_2 = 8;

	public static int getConsumableData(int line, int index) {
		// The flag is tested on each call, so changing it between calls switches the data source
		// for every later lookup.
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableData(line, index);
		} else {
			return CONSUMABLE_DATA[line][index];
		}
	}

	/**
	 * Column positions for CONSUMABLE_STRING_DATA rows, which hold three entries. These share the
	 * values 0 to 2 with the numeric constants above but index a different array, so one kind must
	 * not be passed to the other kind's getter.
	 */
	public static final int CONSUMABLE_INDEX_NAME = 0;
	public static final int CONSUMABLE_INDEX_DESCRIPTION = 1;
	public static final int CONSUMABLE_INDEX_SUB_DESCRIPTION = 2;

	/**
	 * Text counterpart of getConsumableData with the same flag branch. On the local path, line
	 * must be 0..64 and index 0..2, or the array access throws.
	 */
	public static String getConsumableStringData(int line, int index) {
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableStringData(line, index);
		} else {
			return CONSUMABLE_STRING_DATA[line][index];
		}
	}

	/**
	 * 젬 데이터
	 */
	public static final int GEM_INDEX_ITEM_ID = 0;
	/**
	 * Column positions inside a GEM_DATA row. All eight columns, 0 to 7, have a constant here.
	 */
	public static final int GEM_INDEX_IMG_ICON = 1;
	public static final int GEM_INDEX_ITEM_TYPE = 2;
	public static final int GEM_INDEX_GRADE = 3;
	public static final int GEM_INDEX_OPTION_TYPE = 4;
	public static final int GEM_INDEX_OPTION_VALUE = 5;
	public static final int GEM_INDEX_PRICE = 6;
	public static final int GEM_INDEX_GOLD_PRICE = 7;

	/**
	 * When the flag is on, this calls the same consumedItemInfo.getConsumableData accessor that
	 * getConsumableData uses. The line is therefore resolved by that consumable table and not as a
	 * GEM_DATA row. Only the local path reads GEM_DATA, which has rows 0..23.
	 */
	public static int getGemData(int line, int index) {
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableData(line, index);
		} else {
			return GEM_DATA[line][index];
		}
	}

	/**
	 * Holds 24 rows, four per grade from 1 to 6, so the row is (grade - 1) * 4 + slot. Slots 0 to
	 * 3 carry option types 10, 11, 12 and 4, which equal the STR, INT, AGI and HP/VIT stat codes
	 * below. For example, grade 3, slot 3 gives row 11: option 4, value 280, gold price 5200. In
	 * each grade, the option-4 value is eight times that of the other slots, as in 10 and 80 or
	 * 100 and 800. Column 2 is 30 in every row. Price is 1 for grades 1 to 4 and 53400 or 85500
	 * for grades 5 and 6.
	 */
	private static final int[][] GEM_DATA = {
			// itemID, imgIcon, itemType, grade, optionType, optionValue, price, gold price
			// C GRADE (1)
			{ 0, 0, 30, 1, 10, 10, 1, 1800 }, { 1, 1, 30, 1, 11, 10, 1, 1800 },
			{ 2, 2, 30, 1, 12, 10, 1, 1800 },
			{ 3, 3, 30, 1, 4, 80, 1, 1800 },
			// B GRADE (2)
			{ 4, 4, 30, 2, 10, 20, 1, 3100 }, { 5, 5, 30, 2, 11, 20, 1, 3100 },
			{ 6, 6, 30, 2, 12, 20, 1, 3100 },
			{ 7, 7, 30, 2, 4, 160, 1, 3100 },
			// A GRADE (3)
			{ 8, 8, 30, 3, 10, 35, 1, 5200 }, { 9, 9, 30, 3, 11, 35, 1, 5200 },
			{ 10, 10, 30, 3, 12, 35, 1, 5200 },
			{ 11, 11, 30, 3, 4, 280, 1, 5200 },
			// S GRADE (4)
			{ 12, 12, 30, 4, 10, 50, 1, 7500 }, { 13, 13, 30, 4, 11, 50, 1, 7500 },
			{ 14, 14, 30, 4, 12, 50, 1, 7500 },
			{ 15, 15, 30, 4, 4, 400, 1, 7500 },
			// SS GRADE (5)
			{ 16, 16, 30, 5, 10, 70, 53400, 10600 }, { 17, 17, 30, 5, 11, 70, 53400, 10600 },
			{ 18, 18, 30, 5, 12, 70, 53400, 10600 },
			{ 19, 19, 30, 5, 4, 560, 53400, 10600 },
			// SSS GRADE (6)
			{ 20, 20, 30, 6, 10, 100, 85500, 17100 },
			{ 21, 21, 30, 6, 11, 100, 85500, 17100 },
			{ 22, 22, 30, 6, 12, 100, 85500, 17100 },
			{ 23, 23, 30, 6, 4, 800, 85500, 17100 }, };

	/**
	 * Uses the same 24-row order as GEM_DATA, so one line value addresses the same gem in both
	 * arrays. Each row has exactly two entries, read with index 0 or 1.
	 */
	private static final String[][] GEM_STRING_DATA = {
			// C
			{ "다이아 C", "힘 +10" }, { "사파이어 C", "지능 +10" }, { "에메랄드 C", "민첩 +10" }, { "루비 C", "생명력 +80" },
			// B
			{ "다이아 B", "힘 +20" }, { "사파이어 B", "지능 +20" }, { "에메랄드 B", "민첩 +20" }, { "루비 B", "생영력 +160" },
			// A
			{ "다이아 A", "힘 +35" }, { "사파이어 A", "지능 +35" }, { "에메랄드 A", "민첩 +35" }, { "루비 A", "생명력 +280" },
			// S
			{ "다이아 S", "힘 +50" }, { "사파이어 S", "지능 +50" }, { "에메랄드 S", "민첩 +50" }, { "루비 S", "생명력 +400" },
			// SS
			{ "다이아 SS", "힘 +70" }, { "사파이어 SS", "지능 +70" }, { "에메랄드 SS", "민첩 +70" }, { "루비 SS", "생명력 +560" },
			// SSS
			{ "다이아 SSS", "힘 +100" }, { "사파이어 SSS", "지능 +100" }, { "에메랄드 SSS", "민첩 +100" }, { "루비 SSS", "생명력 +800" }, };

	/**
	 * When the flag is on, this goes through the consumable string accessor, just as getGemData
	 * goes through the consumable numeric one. On the local path, index 2 throws, because gem
	 * string rows stop at index 1.
	 */
	public static String getGemStringData(int line, int index) {
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableStringData(line, index);
		} else {
			return GEM_STRING_DATA[line][index];
		}
	}

	/**
	 * 스킬카드 데이터
	 */
	public static final int SKILLCARD_INDEX_ITEM_ID = 0;
	/**
	 * Numeric column positions 0 to 9 for skill cards. They only have an effect on the flag-on
	 * path, because getSkillcardData has no local table to index.
	 */
	public static final int SKILLCARD_INDEX_IMG_ICON = 1;
	public static final int SKILLCARD_INDEX_ITEM_TYPE = 2;
	public static final int SKILLCARD_INDEX_GRADE = 3;
	public static final int SKILLCARD_INDEX_OPTION_TYPE = 4;
	public static final int SKILLCARD_INDEX_OPTION_VALUE = 5;
	public static final int SKILLCARD_INDEX_OPTION_TYPE2 = 6;
	public static final int SKILLCARD_INDEX_OPTION_VALUE2 = 7;
	public static final int SKILLCARD_INDEX_PRICE = 8;
	public static final int SKILLCARD_INDEX_GOLD_PRICE = 9;

	/**
	 * On the local path this returns -1 for every line and index, without any bounds check. A
	 * caller therefore gets -1, and not an exception, for prices and option values when the flag
	 * is off. The flag-on path uses the same consumable accessor as getConsumableData.
	 */
	public static int getSkillcardData(int line, int index) {
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableData(line, index);
		} else {
			// no local skill card table
			return -1;
		}
	}

	/**
	 * Unlike the numeric getter, this has local text: with the flag off it reads
	 * SKILLCARD_STRING_DATA. The line must be 0..29 and the index 0 or 1, normally passed as
	 * SKILLCARD_INDEX_NAME or SKILLCARD_INDEX_DESCRIPTION.
	 */
	public static String getSkillcardStringData(int line, int index) {
		if (NetworkDebug.isEnabled()) {
			return StaticTables.consumedItemInfo.getConsumableStringData(line, index);
		} else {
			return SKILLCARD_STRING_DATA[line][index];
		}
	}

	/**
	 * Holds 30 rows in six blocks of five, one block per grade from C to SSS. Every block lists
	 * the five kinds in the same order, so the row is gradeBlock * 5 + kind. For example, grade A
	 * is block 2, so kind 1 is row 11. Each row has exactly two entries.
	 */
	private static final String[][] SKILLCARD_STRING_DATA = {
			// C
			{ "공격속도 C", "공격속도 +10%" }, { "크리티컬 C", "크리티컬 +10%" }, { "크리티컬 파워 C", "크리티컬 파워 +10%" },
			{ "명중률 C", "명중률 +10%" }, { "회피율 C", "회피율 +10%" },
			// B
			{ "공격속도 B", "공격속도 +13%" }, { "크리티컬 B", "크리티컬 +13%" }, { "크리티컬 파워 B", "크리티컬 파워 +13%" },
			{ "명중률 B", "명중률 +13%" }, { "회피율 B", "회피율 +13%" },
			// A
			{ "공격속도 A", "공격속도 +16%" }, { "크리티컬 A", "크리티컬 +16%" }, { "크리티컬 파워 A", "크리티컬 파워 +16%" },
			{ "명중률 A", "명중률 +16%" }, { "회피율 A", "회피율 +16%" },
			// S
			{ "공격속도 S", "공격속도 +20%" }, { "크리티컬 S", "크리티컬 +20%" }, { "크리티컬 파워 S", "크리티컬 파워 +20%" },
			{ "명중률 S", "명중률 +20%" }, { "회피율 S", "회피율 +20%" },
			// SS
			{ "공격속도 SS", "공격속도 +25%" }, { "크리티컬 SS", "크리티컬 +25%" }, { "크리티컬 파워 SS", "크리티컬 파워 +25%" },
			{ "명중률 SS", "명중률 +25%" }, { "회피율 SS", "회피율 +25%" },
			// SSS
			{ "공격속도 SSS", "공격속도 +35%" }, { "크리티컬 SSS", "크리티컬 +35%" }, { "크리티컬 파워 SSS", "크리티컬 파워 +35%" },
			{ "명중률 SSS", "명중률 +35%" }, { "회피율 SSS", "회피율 +35%" }, };

	/**
	 * 장비 데이터
	 */
	public static final int ATK = 0;
	/**
	 * Stat codes shared by item option fields. GEM_DATA's optionType column holds values from this
	 * set: 10, 11, 12 and 4.
	 */
	public static final int LATK = 1;
	public static final int DEF = 2;
	public static final int LDEF = 3;
	public static final int HP = 4;
	/**
	 * VIT has the same value as HP, so the two are one code. A switch statement cannot list both
	 * as case labels, because Java rejects duplicate constant case values.
	 */
	public static final int VIT = 4;
	public static final int CRITICAL = 5;
	public static final int CRI_POWER = 6;
	public static final int ATK_SPD = 7;
	public static final int MOVE_SPD = 8;
	public static final int RANGE = 9;
	public static final int STR = 10;
	public static final int INT = 11;
	public static final int AGI = 12;
	/**
	 * No constant here has the value 13. The codes go from AGI at 12 straight to RANDOM_DAMAGE at
	 * 14.
	 */
	public static final int RANDOM_DAMAGE = 14;
	public static final int ADD_DEF = 15;
	public static final int ADD_LNDEF = 16;
	public static final int ARMOR_PIERCING = 17;
	public static final int SKILL_COOLDOWN = 18;
	public static final int PHYSICAL_RESIST = 19;
	public static final int MAGIC_RESIST = 20;
	public static final int ADD_PHYSICAL_RESIST = 21;
	public static final int ADD_MAGIC_RESIST = 22;
	public static final int ATTACK_RATE = 23;
	public static final int DODGE = 24;
	/**
	 * These are column positions for the two-entry skill card and gem string rows, not stat codes.
	 * Their values 0 and 1 happen to equal ATK and LATK.
	 */
	public static final int SKILLCARD_INDEX_NAME = 0;
	public static final int SKILLCARD_INDEX_DESCRIPTION = 1;

	/**
	 * Holds a single empty row. WEAPON_DROP_PLACE[0].length is 0, and any row index other than 0
	 * throws.
	 */
	public static final int[][] WEAPON_DROP_PLACE = {
			{},
	};

	/**
	 * Has 53 rows, the same count as MATERIAL_DATA and MATERIAL_STRING_DATA. Each non-empty row
	 * lists numbers from 1 to 73 in ascending order, with no repeats within a row. Many rows are
	 * empty, so a loop over such a row runs zero times.
	 */
	public static final int[][] MATERIAL_DROP_PLACE = {
			{ 1, 5, 7, 9, 23, 26, 27, 28, 31, 46, 51, 68 },
			{ 67, 71 },
			{},
			{},
			{ 1, 4, 9, 24, 44, 67 },
			{ 50, 65, 69, 71, 72, 73 },
			{},
			{},
			{ 2, 6, 8, 25, 26, 28, 30, 44, 45, 48, 50, 69, 72 },
			{ 51, 65, 66, 71, 73 },
			{},
			{},
			{ 2, 3, 6, 10, 23, 25, 26, 29, 31, 43, 45, 47, 49, 66, 70 },
			{ 52, 64, 70 },
			{},
			{},
			{ 3, 5, 10, 22, 23, 29, 30, 52, 64 },
			{ 26, 44, 47, 49, 68 },
			{},
			{},
			{},
			{},
			{},
			{},
			{ 1, 7, 8, 10, 23, 29, 43 },
			{ 46, 49, 64, 73 },
			{},
			{},
			{ 3, 5, 8, 9, 22, 24, 29, 30, 43, 44, 45, 48 },
			{ 65 },
			{},
			{},
			{ 1, 67, 73 },
			{ 3, 66, 70 },
			{ 2, 50, 69, 72 },
			{ 4, 68 },
			{ 4, 51 },
			{ 6, 7, 22, 25, 27, 31, 45, 46, 48 },
			{ 65, 69 },
			{},
			{},
			{ 24, 26, 28, 47, 49, 51 },
			{ 67, 70 },
			{},
			{},
			{ 4, 6, 7, 9, 22, 23, 27, 31 },
			{ 48, 68, 72 },
			{},
			{},
			{ 2, 5, 8, 10, 25, 28, 30, 43, 46, 52, 64 },
			{ 47, 50, 52, 66, 71 },
			{},
			{}, };

	/**
	 * Has 53 rows of 12 entries, laid out by the MATERIAL_INDEX_* constants, with columns 0 and 1
	 * equal to the row position. Star follows a price and enchant ladder: star 1 gives gold 1000
	 * and enchant 2, star 2 gives 5000 and 5, star 3 gives 25000 and 10, and star 4 gives 150000
	 * and 20. Rows 32 to 36 (gold 500) and the star-5 rows 20 to 23 (gold 10000, enchant 50)
	 * depart from it. Only star-4 rows have a mix index, equal to their own ID, and a mix cost of
	 * 2500; all other rows hold -1 and 0. For example, row 7 reads star 4, mix 7, gold 150000,
	 * weight 60, enchant 20, and mix cost 2500.
	 */
	public static final int[][] MATERIAL_DATA = {
			{ 0, 0, 0, 1, -1, 1000, 0, 100, 2, 100, 1, 0 },
			{ 1, 1, 0, 2, -1, 5000, 0, 80, 5, 200, 1, 0 },
			{ 2, 2, 0, 3, -1, 25000, 0, 75, 10, 300, 1, 0 },
			{ 3, 3, 0, 4, 3, 150000, 0, 60, 20, 400, 1, 2500 },
			{ 4, 4, 0, 1, -1, 1000, 0, 100, 2, 100, 1, 0 },
			{ 5, 5, 0, 2, -1, 5000, 0, 80, 5, 200, 1, 0 },
			{ 6, 6, 0, 3, -1, 25000, 0, 75, 10, 300, 1, 0 },
			{ 7, 7, 0, 4, 7, 150000, 0, 60, 20, 400, 1, 2500 },
			{ 8, 8, 0, 1, -1, 1000, 0, 100, 2, 100, 1, 0 },
			{ 9, 9, 0, 2, -1, 5000, 0, 80, 5, 200, 1, 0 },
			{ 10, 10, 0, 3, -1, 25000, 0, 75, 10, 300, 1, 0 },
			{ 11, 11, 0, 4, 11, 150000, 0, 60, 20, 400, 1, 2500 },
			{ 12, 12, 0, 1, -1, 1000, 0, 100, 2, 100, 1, 0 },
			{ 13, 13, 0, 2, -1, 5000, 0, 80, 5, 200, 1, 0 },
			{ 14, 14, 0, 3, -1, 25000, 0, 75, 10, 300, 1, 0 },
			{ 15, 15, 0, 4, 15, 150000, 0, 60, 20, 400, 1, 2500 },
			{ 16, 16, 0, 1, -1, 1000, 0, 100, 2, 100, 1, 0 },
			{ 17, 17, 0, 2, -1, 5000, 0, 80, 5, 200, 1, 0 },
			{ 18, 18, 0, 3, -1, 25000, 0, 75, 10, 300, 1, 0 },
			{ 19, 19, 0, 4, 19, 150000, 0, 60, 20, 400, 1, 2500 },
			{ 20, 20, 0, 5, -1, 10000, 0, 10, 50, 1000, 1, 0 },
			{ 21, 21, 0, 5, -1, 10000, 0, 10, 50, 1000, 1, 0 },
			{ 22, 22, 0, 5, -1, 10000, 0, 10, 50, 1000, 1, 0 },
			{ 23, 23, 0, 5, -1, 10000, 0, 10, 50, 1000, 1, 0 },
			{ 24, 24, 0, 1, -1, 1000, 0, 70, 2, 200, 1, 0 },
			{ 25, 25, 0, 2, -1, 5000, 0, 55, 5, 300, 1, 0 },
			{ 26, 26, 0, 3, -1, 25000, 0, 50, 10, 400, 1, 0 },
			{ 27, 27, 0, 4, 27, 150000, 0, 40, 20, 500, 1, 2500 },
			{ 28, 28, 0, 1, -1, 1000, 0, 80, 2, 100, 1, 0 },
			{ 29, 29, 0, 2, -1, 5000, 0, 70, 5, 200, 1, 0 },
			{ 30, 30, 0, 3, -1, 25000, 0, 60, 10, 300, 1, 0 },
			{ 31, 31, 0, 4, 31, 150000, 0, 50, 20, 500, 1, 2500 },
			{ 32, 32, 0, 1, -1, 500, 0, 200, 2, 100, 1, 0 },
			{ 33, 33, 0, 1, -1, 500, 0, 200, 2, 100, 1, 0 },
			{ 34, 34, 0, 1, -1, 500, 0, 200, 2, 100, 1, 0 },
			{ 35, 35, 0, 1, -1, 500, 0, 200, 2, 100, 1, 0 },
			{ 36, 36, 0, 1, -1, 500, 0, 200, 2, 100, 1, 0 },
			{ 37, 37, 0, 1, -1, 1000, 0, 80, 2, 100, 1, 0 },
			{ 38, 38, 0, 2, -1, 5000, 0, 70, 5, 200, 1, 0 },
			{ 39, 39, 0, 3, -1, 25000, 0, 60, 10, 300, 1, 0 },
			{ 40, 40, 0, 4, 40, 150000, 0, 50, 20, 500, 1, 2500 },
			{ 41, 41, 0, 1, -1, 1000, 0, 80, 2, 100, 1, 0 },
			{ 42, 42, 0, 2, -1, 5000, 0, 70, 5, 200, 1, 0 },
			{ 43, 43, 0, 3, -1, 25000, 0, 60, 10, 300, 1, 0 },
			{ 44, 44, 0, 4, 44, 150000, 0, 50, 20, 500, 1, 2500 },
			{ 45, 45, 0, 1, -1, 1000, 0, 70, 2, 200, 1, 0 },
			{ 46, 46, 0, 2, -1, 5000, 0, 55, 5, 300, 1, 0 },
			{ 47, 47, 0, 3, -1, 25000, 0, 50, 10, 400, 1, 0 },
			{ 48, 48, 0, 4, 48, 150000, 0, 40, 20, 500, 1, 2500 },
			{ 49, 49, 0, 1, -1, 1000, 0, 70, 2, 200, 1, 0 },
			{ 50, 50, 0, 2, -1, 5000, 0, 55, 5, 300, 1, 0 },
			{ 51, 51, 0, 3, -1, 25000, 0, 50, 10, 400, 1, 0 },
			{ 52, 52, 0, 4, 52, 150000, 0, 40, 20, 500, 1, 2500 }, };

	/**
	 * This is the only non-final static field. Any code can assign it, and every later read sees
	 * the new value, not the initial 0.9F.
	 */
	public static float RANDOM_BOX_SALE_PERCENT = 0.9F;

	/**
	 * Equals the item ID of CONSUMABLE_DATA row 27. That row is the only one whose column 3 holds
	 * 33.
	 */
	public static final int CONSUMABLE_SKILL_POTION = 27;

	/**
	 * 재료 데이터
	 */
	public static final int MATERIAL_INDEX_ITEM_ID = 0;
	/**
	 * Column positions for MATERIAL_DATA rows, 0 to 11. No getter wraps material data, so these
	 * index the public array directly and are never routed through the NetworkDebug branch. In the
	 * shown data, ITEM_TYPE and ORDER_NUM are 0 in every row and DROP is 1 in every row.
	 */
	public static final int MATERIAL_INDEX_IMG_ICON = 1;
	public static final int MATERIAL_INDEX_ITEM_TYPE = 2;
	public static final int MATERIAL_INDEX_STAR = 3;
	public static final int MATERIAL_INDEX_MIX_INDEX = 4;
	public static final int MATERIAL_INDEX_GOLD_PRICE = 5;
	public static final int MATERIAL_INDEX_ORDER_NUM = 6;
	public static final int MATERIAL_INDEX_RANDOM_WEIGHT = 7;
	public static final int MATERIAL_INDEX_ENCHANT_POINT = 8;
	public static final int MATERIAL_INDEX_NONE = 9;
	public static final int MATERIAL_INDEX_DROP = 10;
	public static final int MATERIAL_INDEX_MIXCOST = 11;

	/**
	 * 재료 string data
	 */
	public static final int MATERIAL_INDEX_NAME = 0;
	/**
	 * Column positions for the three-entry rows of MATERIAL_STRING_DATA.
	 */
	public static final int MATERIAL_INDEX_DESCRIPTION = 1;
	public static final int MATERIAL_INDEX_SUB_DESCRIPTION = 2;

	/**
	 * Has 53 rows in the same order as MATERIAL_DATA, so one row position gives a material's
	 * numbers and its text. It is public and has no getter, so reads always hit this local array.
	 */
	public static final String[][] MATERIAL_STRING_DATA = {
			{ "\ub0a1\uc740 \uc637\uac10", "\uc870\uc7a1\ud55c \ucc9c \ucabc\uac00\ub9ac.", "Sub Description Area" },
			{ "\uc77c\ubc18 \ucc9c \uc637\uac10", "\ubb34\uae30\uc640 \ubc29\uc5b4\uad6c \uc870\ud569 \uc2dc \ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub3c4\ud1b0\ud55c \ucc9c \uc637\uac10", "\ubcf4\uc628\uc131\uc774 \ub6f0\uc5b4\ub09c \uc637\uac10\uc785\ub2c8\ub2e4.\n\ud558\uc9c0\ub9cc \uc870\uae08 \ubb34\uac81\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uace0\uae09 \uc2e4\ud06c \uc637\uac10", "\ud669\uc2e4\uc5d0\uc11c \uc0ac\uc6a9\ud558\ub294 \uace0\uae09 \uc2e4\ud06c \uc637\uac10\uc785\ub2c8\ub2e4.\n\uc27d\uac8c \uad6c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub0a1\uc740 \uac00\uc8fd", "\ub108\ubb34 \uc624\ub798\ub418\uc11c \ub0a1\uc544\ube60\uc9c4 \uac00\uc8fd\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uac70\uce5c \uac00\uc8fd", "\uac70\uce5c \uc815\uae00\uc758 \ub3d9\ubb3c\ub4e4\uc5d0\uac8c\uc11c \uc5bb\uc740 \uac00\uc8fd\uc785\ub2c8\ub2e4.\n\uc544\uc9c1 \ud558\ub098\ub3c4 \uac00\uacf5\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc9c8\uae34 \uac00\uc8fd", "\uc57c\uc0dd\uc758 \uc0ac\ub098\uc6b4 \ub9f9\uc218\ub4e4\uc758 \uac00\uc8fd\uc785\ub2c8\ub2e4.\n\uc9c8\uaca8\uc11c \ucc22\uc5b4\uc9c0\uac70\ub098 \ubcc0\ud615\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uacbd\ud654 \uac00\uc8fd", "\ucd5c\uace0\uc758 \ubb34\ub450\uc7a5\uc774\uac00 \uc190\uc9c8\ud55c \uac00\uc8fd\uc785\ub2c8\ub2e4.\n\ubc18\uc9dd\ubc18\uc9dd \ube5b\ub098\uace0 \uc724\uae30\uac00 \ud750\ub985\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uace0\ubb34\ub098\ubb34", "\uc5f0\uc57d\ud574 \ubcf4\uc774\uc9c0\ub9cc \uc0dd\uac01\ubcf4\ub2e4 \uc9c8\uae34\n\ub098\ubb34 \uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ud3b8\ubc31\ub098\ubb34", "\ud3b8\ubc31\ub098\ubb34\ub294 \ubb34\ub2ac\uac00 \uc544\ub984\ub2e4\uc6cc \uac00\uad6c\n\uc81c\uc791\uc5d0\ub3c4 \ub9ce\uc774 \uc0ac\uc6a9\ub429\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub2e8\ub2e8\ud55c \ucc38\ub098\ubb34", "\ucc38\ub098\ubb34\ub294 \ub2e8\ub2e8\ud558\uc5ec \uc798 \ubcc0\ud615\ub418\uc9c0 \uc54a\uace0\n\uc740\uc740\ud55c \ud5a5\uc774 \uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uace0\uae09 \ud751\ub2e8\ub098\ubb34", "\uc624\ub798\ub41c \ud751\ub2e8\ub098\ubb34\uc77c\uc218\ub85d \ub9ce\uc740 \ub9c8\ub825\uc758\n\uae30\uc6b4\uc774 \ub2f4\uaca8\uc838 \uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc870\uac1c \uaecd\uc9c8", "\ubc14\ub2f7\uac00\uc5d0\uc11c \ud754\ud788 \ubcfc \uc218 \uc788\ub294 \uc870\uac1c \uaecd\ub370\uae30.\n\uc870\uac1c \uaecd\uc9c8\uc744 \uc5ee\uc5b4 \uc774\uc05c \ubaa9\uac78\uc774\ub97c \ub9cc\ub4e4 \uc218\n\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ubf08 \uc870\uac01", "\uac01\uc885 \ub3d9\ubb3c \ubf08, \uace0\ube14\ub9b0 \ubf08, \uc624\ud06c \ubf08\n\uc6a9\uac00\ub9ac \ud1b5\ubf08", "Sub Description Area" },
			{ "\ubb3c\uc18c\uc758 \ubfd4", "\uc131\uc9c8\uc774 \ud3ec\uc545\ud55c \ubb3c\uc18c\uc5d0\uac8c\uc11c \uc5bb\uc740 \ubfd4\uc785\ub2c8\ub2e4.\n\uc5bb\uc5b4\ub0b4\uae30\uac00 \uc27d\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub2e8\ub2e8\ud55c \uc0c1\uc544", "\uc790\uc774\uc5b8\ud2b8 \ucf54\ub07c\ub9ac\uc758 \ub2e8\ub2e8\ud55c \uc0c1\uc544\uc785\ub2c8\ub2e4.\n\ub2e8\ub2e8\ud558\uace0 \uc544\ub984\ub2e4\uc6cc \uace0\uae09\uc2a4\ub7ec\uc6b4 \uc7a5\uc2dd\uc5d0\n\uc8fc\ub85c \uc0ac\uc6a9\ub429\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ucca0\uad34", "\uad11\uc0b0\uc5d0\uc11c \uac00\uc7a5 \ub9ce\uc774 \ucc44\uad74\ub418\ub294 \uad11\ubb3c\uc785\ub2c8\ub2e4.\n\uc5ec\uae30\uc800\uae30\uc5d0 \ub2e4\uc591\ud558\uac8c \uc4f0\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc740\uad34", "\ud558\uae09 \uc7a5\uc2e0\uad6c\uc5d0 \uc8fc\ub85c \uc0ac\uc6a9\ub418\ub294 \uad11\ubb3c\uc785\ub2c8\ub2e4.\n\ud06c\uac8c \ub2e8\ub2e8\ud558\uc9c0 \uc54a\uc544 \ucd08\ubcf4 \ub300\uc7a5\uc7a5\uc774\ub3c4 \uac00\uacf5\ud558\uae30 \uc27d\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uae08\uad34", "\ubb34\uae30\uc640 \ubc29\uc5b4\uad6c \uc870\ud569 \uc2dc \ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ubbf8\uc2a4\ub9b4", "\uc774\ub098\ub77c\uc2a4 \ub300\ub959 \ucd5c\uace0\uc758 \ub2e8\ub2e8\ud568\uc744 \uc790\ub791\ud558\uc9c0\ub9cc\n\uadf8\ub9cc\ud07c \ub2e4\ub8e8\uae30\ub3c4 \ud798\ub4e0 \uad11\ubb3c\uc785\ub2c8\ub2e4.", "\ub0b4\uac00 \uc544\ub2c8\uba74 \uc774 \uad11\ubb3c\uc744 \ub2e4\ub8f0 \uc218 \uc788\ub294 \uc0ac\ub78c\uc740\n\uc5c6\uc744\uaec4? by.\ub300\uc7a5\uc7a5\uc774 \ub77c\uc774\ub108\uc2a4" },
			{ "\uc6a9\uc758 \ubc1c\ud1b1", "\uc9c4\uc815\ud55c \ub4dc\ub798\uace4 \uc2ac\ub808\uc774\uc5b4\ub9cc\uc774 \uc5bb\uc744 \uc218 \uc788\ub294\n\uc9c4\uadc0\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc6a9\uc758 \ube44\ub298", "\uc9c4\uc815\ud55c \ub4dc\ub798\uace4 \uc2ac\ub808\uc774\uc5b4\ub9cc\uc774 \uc5bb\uc744 \uc218 \uc788\ub294\n\uc9c4\uadc0\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc6a9\uc758 \ub208", "\uc9c4\uc815\ud55c \ub4dc\ub798\uace4 \uc2ac\ub808\uc774\uc5b4\ub9cc\uc774 \uc5bb\uc744 \uc218 \uc788\ub294\n\uc9c4\uadc0\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc6a9\uc758 \uc2ec\uc7a5", "\uc9c4\uc815\ud55c \ub4dc\ub798\uace4 \uc2ac\ub808\uc774\uc5b4\ub9cc\uc774 \uc5bb\uc744 \uc218 \uc788\ub294\n\uc9c4\uadc0\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc6a9\ubcd1\uc758 \ubb38\uc7a5", "\uc6a9\ubcd1\uc784\uc744 \uc0c1\uc9d5\ud558\ub294 \ubb38\uc7a5\uc785\ub2c8\ub2e4.\n\uc6a9\ubcd1\ub2e8\uc5d0\uc11c \uc27d\uac8c \uc5bb\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uae30\uc0ac\uc758 \ubb38\uc7a5", "\uae30\uc0ac\uc758 \uc791\uc704\ub97c \ubc1b\uc740 \uc0ac\ub78c\uc5d0\uac8c\ub9cc\n\uc8fc\uc5b4\uc9c0\ub294 \ubb38\uc7a5\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uadc0\uc871\uc758 \ubb38\uc7a5", "\uadc0\uc871\ub4e4\ub9cc \uac16\uace0 \ub2e4\ub2d0 \uc218 \uc788\ub2e4\ub294 \ubb38\uc7a5\n\uc785\ub2c8\ub2e4. \uace0\ud48d\uc2a4\ub7ec\uc6cc \ubcf4\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc655\uc758 \ubb38\uc7a5", "\uc624\uc9c1 \uc655\uc5d0\uac8c\uc11c\ub9cc \ud558\uc0ac\ubc1b\uc744 \uc218 \uc788\ub2e4\ub294\n\ubb38\uc7a5 \uc785\ub2c8\ub2e4. \uc27d\uac8c \uad6c\ud560 \uc218 \uc5c6\uc73c\uba70 \uadf8 \ubb38\uc591 \ub610\ud55c\n\uc0c1\ub2f9\ud788 \uc218\ub824\ud569\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub808\ub4dc\uc82c\uc2a4\ud1a4", "\uad11\uc0b0\uc5d0\uc11c \ub4dc\ubb3c\uac8c \ubc1c\uacac\ub418\ub294 \uc82c\uc2a4\ud1a4\uc785\ub2c8\ub2e4.\n\uc77c\ubc18 \uad11\uc11d\uacfc\ub294 \ub2ec\ub9ac \ub9c8\ub825\uc758 \uae30\uc6b4\uc774 \ub2f4\uaca8\uc838\n\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uadf8\ub9b0\uc82c\uc2a4\ud1a4", "\uad11\uc0b0\uc5d0\uc11c \ub4dc\ubb3c\uac8c \ubc1c\uacac\ub418\ub294 \uc82c\uc2a4\ud1a4\uc785\ub2c8\ub2e4.\n\uc77c\ubc18 \uad11\uc11d\uacfc\ub294 \ub2ec\ub9ac \ub9c8\ub825\uc758 \uae30\uc6b4\uc774 \ub2f4\uaca8\uc838\n\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ube14\ub8e8\uc82c\uc2a4\ud1a4", "\uad11\uc0b0\uc5d0\uc11c \ub4dc\ubb3c\uac8c \ubc1c\uacac\ub418\ub294 \uc82c\uc2a4\ud1a4\uc785\ub2c8\ub2e4.\n\uc77c\ubc18 \uad11\uc11d\uacfc\ub294 \ub2ec\ub9ac \ub9c8\ub825\uc758 \uae30\uc6b4\uc774 \ub2f4\uaca8\uc838\n\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc610\ub85c\uc6b0\uc82c\uc2a4\ud1a4", "\uad11\uc0b0\uc5d0\uc11c \ub4dc\ubb3c\uac8c \ubc1c\uacac\ub418\ub294 \uc82c\uc2a4\ud1a4\uc785\ub2c8\ub2e4.\n\uc77c\ubc18 \uad11\uc11d\uacfc\ub294 \ub2ec\ub9ac \ub9c8\ub825\uc758 \uae30\uc6b4\uc774 \ub2f4\uaca8\uc838\n\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub0a0\uce74\ub85c\uc6b4 \uac00\uc704", "\ubb34\uc5c7\uc778\uac00\ub97c \uc790\ub97c \ub54c \uc0ac\uc6a9\ub418\ub294 \uac00\uc704\uc785\ub2c8\ub2e4.\n\ub0a0\uce74\ub86d\uae30 \ub54c\ubb38\uc5d0 \uc870\uc2ec\ud788 \ub2e4\ub904\uc57c \ud569\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uace0\uae09 \uacbd\ud654\uc81c", "\uac01\uc885 \ub3d9\ubb3c\uc758 \uac00\uc8fd\uc744 \uac00\uacf5\ud560 \ub54c \uc0ac\uc6a9\ub429\ub2c8\ub2e4.\n\uac00\uc8fd\uc744 \ud55c\uacb0 \ubd80\ub4dc\ub7fd\uac8c \ud574\uc90d\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ud2bc\ud2bc\ud55c \ub3c4\ub07c", "\uc5f4 \ubc88 \ucc0d\uc5b4 \uc548\ub118\uc5b4\uac00\ub294 \ub098\ubb34\uac00 \uc5c6\uc744\uc815\ub3c4\ub85c\n\ud2bc\ud2bc\ud558\uac8c \uc0dd\uae34 \ub3c4\ub07c\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub2e8\ub2e8\ud55c \ub9dd\uce58", "\uc808\ub300\ub85c \ubd80\ub7ec\uc9c8 \uac83 \uac19\uc9c0 \uc54a\uc740 \ub9dd\uce58\uc785\ub2c8\ub2e4.\n\ub2e4\uc591\ud55c \uacf3\uc5d0 \uc0ac\uc6a9\ub420 \uc218 \uc788\uc744 \uac83 \uac19\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc4f8\ub9cc\ud55c \ubaa8\ub8e8", "\uac01\uc885 \uad11\uc11d\ub4e4\uc744 \uc81c\ub828\ud558\uace0 \uac00\uacf5\uc2dc\ud0ac \ub54c \uaf2d \ud544\uc694\ud569\ub2c8\ub2e4.\n\uc660\uc9c0 \uc88b\uc740 \ubb34\uae30\uac00 \ub9cc\ub4e4\uc5b4\uc9c8 \uac83 \uac19\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc131\uc218", "\uc545\uc138\uc11c\ub9ac \uc870\ud569 \uc2dc\n\ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4. \uc774 \ubb3c\uc740 \ub9c8\uc74c\uc744 \uc815\ud654\n\uc2dc\ucf1c\uc8fc\uba70, \uc545\uadc0\ub97c \ub9c9\uc544\uc90d\ub2c8\ub2e4. by.\ubc14\ub808\uce78 \uc131\ub2f9 \uc81c\uc870", "Sub Description Area" },
			{ "\ub9c8\ubc95 \uac00\ub8e8", "\uc545\uc138\uc11c\ub9ac \uc870\ud569 \uc2dc\n\ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4. \ub9c8\ubc95\uc0ac\ub4e4\uc5d0\uac8c\uc11c\n\uc27d\uac8c \uc5bb\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uace0\ub300 \uc8fc\ud654", "\uc545\uc138\uc11c\ub9ac \uc870\ud569 \uc2dc\n\ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4. \uc624\ub798\ub41c \uc720\uc801\uc9c0\uc5d0\uc11c\n\uac00\ub054\uc529 \ucc3e\uc544\ubcfc \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc815\ub839\uc11d", "\uc545\uc138\uc11c\ub9ac \uc870\ud569 \uc2dc\n\ud544\uc694\ud55c \uc7ac\ub8cc\uc785\ub2c8\ub2e4. \ub3cc\uc5d0 \uc2e0\ube44\ub85c\uc6b4\n\uae30\uc6b4\uc774 \uc11c\ub824\uc788\uc2b5\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc5bc\uc74c \uc218\uc815", "\uc5bc\uc74c \ub3d9\uad74\uc5d0\uc11c \uc544\uc8fc \ub4dc\ubb3c\uac8c \ubc1c\uacac\ud560 \uc218 \uc788\ub294 \ubcf4\uc11d.", "Sub Description Area" },
			{ "\uc694\uc815\uc758 \ub208\ubb3c", "\uc5d8\ud504\uc758 \uc232\uc5d0 \uc788\ub294 \uc694\uc815\uc5d0\uac8c\uc11c \uc5b4\ub835\uac8c\n\uc5bb\uc5b4\ub0b8 \ub208\ubb3c\uc774\ub78d\ub2c8\ub2e4. \ubbff\uac70\ub098... \ub9d0\uac70\ub098...", "Sub Description Area" },
			{ "\ubb38\uc2a4\ud1a4", "\ub2ec\uc758 \ub9c8\ub825\uc774 \ub2f4\uaca8\uc838 \uc788\ub294 \ub2e8\ub2e8\ud55c \ub3cc\uc785\ub2c8\ub2e4.\n\uc720\uc131\uc6b0\uac00 \ub5a8\uc5b4\uc9c0\ub294 \uc9c0\uc5ed\uc5d0\uc11c \ub4dc\ubb3c\uac8c \ubc1c\uacac\ub429\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\uc545\ub9c8\uc758 \uacc4\uc57d\uc11c", "\ub098\uc640 \uc601\ud63c\uc744 \uac78\uace0 \uacc4\uc57d\ud558\uc9c0 \uc54a\uc744\ub798?\n\ub300\uac00\ub294 \ucda9\ubd84\ud788 \ub9cc\uc871\ud560 \uc218 \uc788\uc744\uaebc\uc57c.\nby.\ub958\ud06c", "Sub Description Area" },
			{ "\uacac\uc2b5 \ub9c8\ubc95\uc0ac\uc758 \uc778\uc7a5", "\uacac\uc2b5 \ub9c8\ubc95\uc0ac\uc5d0\uac8c \uc8fc\uc5b4\uc9c0\ub294 \uc778\uc7a5\uc785\ub2c8\ub2e4.\n\uc544\uc9c1 \ubc30\uc6b0\ub294 \ub2e8\uacc4\uc774\uae30 \ub54c\ubb38\uc5d0 \ub9ce\uc774 \ubd80\uc871\ud569\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub9c8\ub3c4\uc0ac\uc758 \uc778\uc7a5", "\ub9c8\ubc95\uc744 \uc81c\ubc95 \ub2e4\ub8f0 \uc904 \uc544\ub294 \uc0ac\ub78c\uc5d0\uac8c\ub9cc\n\uc8fc\uc5b4\uc9c0\ub294 \uc778\uc7a5\uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ud604\uc790\uc758 \uc778\uc7a5", "\ub178\ub825\ub9cc\uc73c\ub85c\ub294 \ud604\uc790\uc758 \uc704\uce58\uc5d0 \uc624\ub97c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\ud0dc\uc5b4\ub0a0 \ub54c \ubd80\ud130 \ub9c8\ubc95\uc758 \ub2a5\ub825\uc744 \ud0c0\uace0\ub098\uc57c \ud558\uba70,\n\ud604\uc790\ub294 \ub04a\uc784\uc5c6\uc774 \uc218\ud589\ud558\uace0 \uc218\ud589\ud574\uc57c\ub9cc \ud569\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub300\ub9c8\ubc95\uc0ac\uc758 \uc778\uc7a5", "\ud604\uc790\ub4e4\uc774 \uc874\uacbd\ud558\ub294 \ub9c8\ubc95\uc0ac\ub97c \uc77c\uceec\uc5b4\n\ub300\ub9c8\ubc95\uc0ac\ub77c\uace0 \ud569\ub2c8\ub2e4. \ub300\ub9c8\ubc95\uc0ac \ud55c \uba85\uc758 \ub2a5\ub825\uc740\n\uc218\ub9cc\uba85\uc758 \ubcf4\ubcd1 \ubd80\ub300\uc5d0 \ud544\uc801\ud569\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ud2b8\ub864\uc758 \ud53c", "\ud2b8\ub864\uc758 \ud53c \uc785\ub2c8\ub2e4.", "Sub Description Area" },
			{ "\ub9c8\ubc95\uc0ac\uc758 \ub3cc", "\ud574\ub9ac\ud3ec\ud130\uc640 \ub9c8\ubc95\uc0ac\uc758 \ub3cc", "Sub Description Area" },
			{ "\ud604\uc790\uc758 \ub3cc", "\ud604\uc790\uc640 \uc544\uc774\ub3cc", "Sub Description Area" },
			{ "\uace0\ub300 \uc9c0\uc2dd\uc758 \ub3cc", "\uace0\ub300 \uc9c0\uc2dd\uc758 \ub3cc\uc785\ub2c8\ub2e4.", "Sub Description Area" } };

	/**
	 * Equals the item ID of CONSUMABLE_DATA row 28. That row is the first of rows 28 to 40, all of
	 * which hold 34 in column 3.
	 */
	public static final int CONSUMABLE_INDEX_CLASS = 28;

	/**
	 * Has 65 rows of 10 entries, with column 0 equal to the row position. Column 2 is 20 and
	 * column 4 is 1 in every row. Column 3 groups the rows: 21 for rows 0 to 2, 8 for rows 3 to 5,
	 * 12 for rows 6 to 10, 16 to 20 and 26, 18 for rows 11 to 15, 26 for rows 21 to 24, 34 for
	 * rows 28 to 40, 43 for rows 41 to 52, 17 for rows 53 to 58, and 19 for rows 59 to 64. The
	 * last column is usually 1000, with exceptions such as 3000 for rows 32 to 40, 200 for rows 41
	 * to 46, and 100 for rows 47 to 52. The "// n" markers give the position of the first row on
	 * that line.
	 */
	private static final int[][] CONSUMABLE_DATA = {
			// 0
			{ 0, 0, 20, 21, 1, 1000, 0, 0, 0, 1000 }, { 1, 1, 20, 21, 1, 5000, 0, 1, 0, 1000 },
			{ 2, 2, 20, 21, 1, 10000, 0, 2, 0, 1000 },
			// 3
			{ 3, 49, 20, 8, 1, 4000, 0, 15000, 0, 1000 }, { 4, 49, 20, 8, 1, 10000, 0, 30000, 0, 1000 },
			{ 5, 49, 20, 8, 1, 15000, 0, 45000, 0, 1000 },
			// 6
			{ 6, 21, 20, 12, 1, 1000, 0, 1000, 0, 1000 }, { 7, 22, 20, 12, 1, 5000, 0, 10000, 0, 1000 },
			{ 8, 23, 20, 12, 1, 5000, 0, 50000, 0, 1000 }, { 9, 24, 20, 12, 1, 10000, 0, 100000, 0, 1000 },
			{ 10, 25, 20, 12, 1, 10000, 0, 500000, 0, 1000 },
			// 11
			{ 11, 26, 20, 18, 1, 1000, 0, 1, 0, 1000 }, { 12, 27, 20, 18, 1, 1000, 0, 10, 0, 1000 },
			{ 13, 28, 20, 18, 1, 5000, 0, 50, 0, 1000 }, { 14, 29, 20, 18, 1, 5000, 0, 100, 0, 1000 },
			{ 15, 30, 20, 18, 1, 10000, 0, 300, 0, 1000 },
			// 16
			{ 16, 33, 20, 12, 1, 1000, 0, 100, 0, 1000 }, { 17, 34, 20, 12, 1, 1000, 0, 300, 0, 1000 },
			{ 18, 35, 20, 12, 1, 5000, 0, 700, 0, 1000 }, { 19, 36, 20, 12, 1, 5000, 0, 1000, 0, 1000 },
			{ 20, 37, 20, 12, 1, 10000, 0, 2000, 0, 1000 },
			// 21
			{ 21, 40, 20, 26, 1, 10, 0, 150, 0, 1000 },
			{ 22, 41, 20, 26, 1, 50, 0, 5000, 0, 800 },
			{ 23, 42, 20, 26, 1, 100, 0, 25000, 0, 500 },
			{ 24, 43, 20, 26, 1, 1000, 0, 100000, 0, 200 },
			{ 25, 44, 20, 27, 1, 10000, 0, 0, 0, 1000 },
			// 26
			{ 26, 45, 20, 12, 1, 10000, 0, 0, 0, 1000 }, { 27, 47, 20, 33, 1, 500, 0, 0, 0, 1000 }, { 28, 48, 20, 34, 1, 0, 0, 30, 0, 1000 },
			{ 29, 48, 20, 34, 1, 0, 0, 20, 0, 1000 }, { 30, 48, 20, 34, 1, 0, 0, 20, 0, 1000 },
			// 31
			{ 31, 49, 20, 34, 1, 0, 0, 10, 0, 1000 }, { 32, 50, 20, 34, 1, 0, 0, 0, 0, 3000 }, { 33, 51, 20, 34, 1, 0, 0, 0, 0, 3000 },
			{ 34, 52, 20, 34, 1, 0, 0, 0, 0, 3000 }, { 35, 53, 20, 34, 1, 0, 0, 0, 0, 3000 },
			// 36
			{ 36, 54, 20, 34, 1, 0, 0, 0, 0, 3000 }, { 37, 55, 20, 34, 1, 0, 0, 0, 0, 3000 }, { 38, 56, 20, 34, 1, 0, 0, 0, 0, 3000 },
			{ 39, 57, 20, 34, 1, 0, 0, 0, 0, 3000 }, { 40, 58, 20, 34, 1, 0, 0, 0, 0, 3000 },
			// 41
			{ 41, 59, 20, 43, 1, 10000, 1, 11, 1, 200 }, { 42, 60, 20, 43, 1, 10000, 1, 11, 2, 200 },
			{ 43, 61, 20, 43, 1, 10000, 1, 11, 3, 200 }, { 44, 62, 20, 43, 1, 10000, 1, 11, 4, 200 },
			{ 45, 63, 20, 43, 1, 10000, 1, 11, 5, 200 },
			// 46
			{ 46, 64, 20, 43, 1, 10000, 1, 11, 6, 200 }, { 47, 59, 20, 43, 1, 100000, 10, 110, 1, 100 },
			{ 48, 60, 20, 43, 1, 100000, 10, 110, 2, 100 }, { 49, 61, 20, 43, 1, 100000, 10, 110, 3, 100 },
			{ 50, 62, 20, 43, 1, 100000, 10, 110, 4, 100 },
			// 51
			{ 51, 63, 20, 43, 1, 100000, 10, 110, 5, 100 }, { 52, 64, 20, 43, 1, 100000, 10, 110, 6, 100 },
			{ 53, 21, 20, 17, 1, 10, 0, 10, 10000, 1000 }, { 54, 21, 20, 17, 1, 30, 0, 30, 33000, 1000 },
			{ 55, 22, 20, 17, 1, 50, 0, 50, 60000, 1000 },
			// 56
			{ 56, 23, 20, 17, 1, 100, 0, 100, 130000, 1000 }, { 57, 24, 20, 17, 1, 300, 0, 300, 420000, 1000 },
			{ 58, 25, 20, 17, 1, 500, 0, 500, 750000, 1000 },
			// 59
			{ 59, 33, 20, 19, 1, 1, 0, 1, 100, 1000 }, { 60, 33, 20, 19, 1, 3, 0, 3, 300, 1000 },
			{ 61, 34, 20, 19, 1, 5, 0, 5, 500, 1000 }, { 62, 35, 20, 19, 1, 10, 0, 10, 1000, 1000 },
			{ 63, 35, 20, 19, 1, 30, 0, 30, 3000, 1000 }, { 64, 36, 20, 19, 1, 50, 0, 50, 5000, 1000 } };

	/**
	 * Has 65 rows in the same order as CONSUMABLE_DATA, so the same line in
	 * getConsumableStringData and getConsumableData describes the same item. Each row has three
	 * entries, indexed by CONSUMABLE_INDEX_NAME, CONSUMABLE_INDEX_DESCRIPTION and
	 * CONSUMABLE_INDEX_SUB_DESCRIPTION.
	 */
	private static final String[][] CONSUMABLE_STRING_DATA = {
			// 0
			{ "\uc2e0\ube44\ud55c \uc0c1\uc790", "\uce90\ub9ad\ud130, \uc7a5\ube44, \uc7ac\ub8cc, \uc601\ud63c\uc11d,\n\ud328\ud0a4\uc9c0 \uc0c1\uc790\uac00 \ub79c\ub364\ud558\uac8c \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0. -\uac1c\ubc1c\uc790-" },
			{ "\ube5b\ub098\ub294 \uc2e0\ube44\ud55c \uc0c1\uc790", "\uce90\ub9ad\ud130, \uc7a5\ube44, \uc7ac\ub8cc, \uc601\ud63c\uc11d,\n\ud328\ud0a4\uc9c0 \uc0c1\uc790\uac00 \ub79c\ub364\ud558\uac8c \ub098\uc635\ub2c8\ub2e4.", "\ub3c4\ubc15\uc73c\ub85c \ud765\ud55c\uc790 \ub3c4\ubc15\uc73c\ub85c \ub9dd\ud558\ub9ac. -\uac1c\ubc1c\uc790-" },
			{ "\ucc2c\ub780\ud55c \uc2e0\ube44\ud55c \uc0c1\uc790", "\uce90\ub9ad\ud130, \uc7a5\ube44, \uc7ac\ub8cc, \uc601\ud63c\uc11d,\n\ud328\ud0a4\uc9c0 \uc0c1\uc790\uac00 \ub79c\ub364\ud558\uac8c \ub098\uc635\ub2c8\ub2e4.", "\uc138\uc0c1\uc5d0 \uc815\ub9d0\ub85c \uacf5\uc9dc\ub294 \uc5c6\uc5b4. -\uac1c\ubc1c\uc790-" },
			// 3
			{ "\uc2e0\ube44\ud55c \uc0c1\uc790", "C~A", "\uce90\ub9ad\ud130, \ubcf4\uc11d, \uc2a4\ud0ac\uce74\ub4dc, \uace8\ub4dc \uc911 \ub79c\ub364 1" },
			{ "\ube5b\ub098\ub294 \uc0c1\uc790", "C~S", "\uce90\ub9ad\ud130, \ubcf4\uc11d, \uc2a4\ud0ac\uce74\ub4dc, \uace8\ub4dc \uc911 \ub79c\ub364 1" },
			{ "\ucc2c\ub780\ud55c \uc0c1\uc790", "B~SS", "\uce90\ub9ad\ud130, \ubcf4\uc11d, \uc2a4\ud0ac\uce74\ub4dc, \uace8\ub4dc \uc911 \ub79c\ub364 1" },
			// 6
			{ "\uace8\ub4dc \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc 1000\uace8\ub4dc\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uae08\ubcf4\ub2e4 \uadc0\ud55c \uac83\uc740 \uc2dc\uac04\uc774\uc57c." },
			{ "\uace8\ub4dc \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc 10000\uace8\ub4dc\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uae08\ubcf4\ub2e4 \uadc0\ud55c \uac83\uc740 \uc2dc\uac04\uc774\uc57c." },
			{ "\uace8\ub4dc \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc 50000\uace8\ub4dc\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uae08\ubcf4\ub2e4 \uadc0\ud55c \uac83\uc740 \uc2dc\uac04\uc774\uc57c." },
			{ "\uace8\ub4dc \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc 100000\uace8\ub4dc\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uae08\ubcf4\ub2e4 \uadc0\ud55c \uac83\uc740 \uc2dc\uac04\uc774\uc57c." },
			{ "\uace8\ub4dc \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc 500000\uace8\ub4dc\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uae08\ubcf4\ub2e4 \uadc0\ud55c \uac83\uc740 \uc2dc\uac04\uc774\uc57c." },
			// 11
			{ "\uc218\uc815 x 1", "\uc0ac\uc6a9 \uc2dc \uc218\uc815 1\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc218\uc815" },
			{ "\uc218\uc815 x 10", "\uc0ac\uc6a9 \uc2dc \uc218\uc815 10\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc218\uc815" },
			{ "\uc218\uc815 x 50", "\uc0ac\uc6a9 \uc2dc \uc218\uc815 50\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc218\uc815" },
			{ "\uc218\uc815 x 100", "\uc0ac\uc6a9 \uc2dc \uc218\uc815 100\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc218\uc815" },
			{ "\uc218\uc815 x 300", "\uc0ac\uc6a9 \uc2dc \uc218\uc815 300\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc218\uc815" },
			// 16
			{ "\uc2dd\ub7c9 \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc \uc2dd\ub7c9 100\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			{ "\uc2dd\ub7c9 \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc \uc2dd\ub7c9 300\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			{ "\uc2dd\ub7c9 \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc \uc2dd\ub7c9 700\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			{ "\uc2dd\ub7c9 \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc \uc2dd\ub7c9 1000\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			{ "\uc2dd\ub7c9 \uc0c1\uc790", "\uc0ac\uc6a9 \uc2dc \uc2dd\ub7c9 2000\uac1c\ub97c \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			// 21
			{ "\ud558\uae09 \uacbd\ud5d8\uce58 \ubb3c\uc57d", "\uc0ac\uc6a9 \uc2dc \uacbd\ud5d8\uce58 150\uc744 \ud68d\ub4dd\ud569\ub2c8\ub2e4.", "\uacbd\ud5d8\uc774 \uace7 \uc9c0\uc2dd\uc774\ub2e4." },
			{ "\uc911\uae09 \uacbd\ud5d8\uce58 \ubb3c\uc57d", "\uc0ac\uc6a9 \uc2dc \uacbd\ud5d8\uce58 5,000\uc744 \ud68d\ub4dd\ud569\ub2c8\ub2e4.", "\uacbd\ud5d8\uc774 \uace7 \uc9c0\uc2dd\uc774\ub2e4." },
			{ "\uc0c1\uae09 \uacbd\ud5d8\uce58 \ubb3c\uc57d", "\uc0ac\uc6a9 \uc2dc \uacbd\ud5d8\uce58 25,000\uc744 \ud68d\ub4dd\ud569\ub2c8\ub2e4.", "\uacbd\ud5d8\uc774 \uace7 \uc9c0\uc2dd\uc774\ub2e4." },
			{ "\ucd5c\uc0c1\uae09 \uacbd\ud5d8\uce58 \ubb3c\uc57d", "\uc0ac\uc6a9 \uc2dc \uacbd\ud5d8\uce58 100,000\uc744 \ud68d\ub4dd\ud569\ub2c8\ub2e4.", "\uacbd\ud5d8\uc774 \uace7 \uc9c0\uc2dd\uc774\ub2e4." },
			{ "\ud1a0\ubc8c\uad8c", "\uc644\ubcbd\ud558\uac8c \uc2b9\ub9ac\ud55c \uc804\ud22c\ub294 \ud1a0\ubc8c\uad8c\uc744 \uc0ac\uc6a9\ud558\uc5ec\n\ube60\ub974\uac8c \ubcf4\uc0c1\uc744 \ud68d\ub4dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc758\ubbf8\uc5c6\ub294 \ub178\uac00\ub2e4\ub294 \uc774\uc81c \uadf8\ub9cc" },
			{ "\ub9dd\uc6d0\uacbd", "\ub124\ud2b8\uc6cc\ud06c\ubc30\ud2c0\uc5d0\uc11c \uc0c1\ub300\ubc29\uc758 \ubc30\uce58 \uc815\ubcf4\ub97c\n\ubaa8\ub450 \ud655\uc778\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "\uc0c1\ub300\ub97c \uc54c\uace0 \ub098\ub97c \uc54c\uba74 \ubc31\uc804\ubc31\uc2b9!" },
			// 27
			{ "\uc2a4\ud0ac \ud3ec\uc158", "\uc2a4\ud0ac \ub808\ubca8\uc744 \uc62c\ub9b4 \uc218 \uc788\ub294 \ud3ec\uc158\uc785\ub2c8\ub2e4.", "\ub9ce\uc774 \uba39\uc73c\uba74 \ubc30\ud0c8\ub098\uc694." },
			// 28
			{ "\uc601\uc6c5 \ubf51\uae30 \uc0c1\uc790", "A~SS\uae09\uc758 \uce90\ub9ad\ud130\uac00 \ub4f1\uc7a5\ud569\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uc7a5\ube44 \ubf51\uae30 \uc0c1\uc790", "S~SSS\uae09\uc758 \uc7a5\ube44\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\ubcf4\uc11d \ubf51\uae30 \uc0c1\uc790", "S~SSS\uae09\uc758 \ubcf4\uc11d\uc774 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uace8\ub4dc \ubf51\uae30 \uc0c1\uc790", "\uc7a5\ube44, \ubcf4\uc11d, \uc601\ud63c\uc11d\uc774 \ub79c\ub364\ud558\uac8c \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			// 32
			{ "\ub2e4\uc774\uc544 \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \ub2e4\uc774\uc544\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uc0ac\ud30c\uc774\uc5b4 \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \uc0ac\ud30c\uc774\uc5b4\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uc5d0\uba54\ub784\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \uc5d0\uba54\ub784\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\ub8e8\ube44 \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \ub8e8\ube44\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			// 36
			{ "\uce74\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \uacf5\uaca9\uc18d\ub3c4 \uce74\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uce74\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \ud06c\ub9ac\ud2f0\uceec \uce74\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uce74\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \ud06c\ub9ac\ud2f0\uceec \ud30c\uc6cc \uce74\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uce74\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \uba85\uc911\ub960 \uce74\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			{ "\uce74\ub4dc \uafb8\ub7ec\ubbf8", "S~SSS\uae09\uc758 \ud68c\ud53c\uc728 \uce74\ub4dc\uac00 \ub098\uc635\ub2c8\ub2e4.", "\ud655\ub960\uc740 \ud655\ub960\uc77c\ubfd0." },
			// 41
			{ "\ud0f1\ucee4 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uc6cc\ub9ac\uc5b4 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uc5b4\uc384\uc2e0 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uad81\uc218 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\ub9c8\ubc95\uc0ac \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\ud790\ub7ec \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			// 47
			{ "\ud0f1\ucee4 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uc6cc\ub9ac\uc5b4 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uc5b4\uc384\uc2e0 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\uad81\uc218 \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\ub9c8\ubc95\uc0ac \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			{ "\ud790\ub7ec \uc815\uc218", "", "\ucd08\uc6d4 \ub3d9\ub8cc/\uc804\ucc28 \uc18c\ud658 \ubc0f \uac15\ud654 \uc7ac\ub8cc" },
			// 53
			{ "10,000\uace8\ub4dc", "", "" },
			{ "33,000\uace8\ub4dc", "", "(3\ub9cc \uace8\ub4dc + \ubcf4\ub108\uc2a4 3\ucc9c \uace8\ub4dc)" },
			{ "60,000\uace8\ub4dc", "", "(5\ub9cc \uace8\ub4dc + \ubcf4\ub108\uc2a4 1\ub9cc \uace8\ub4dc)" },
			{ "130,000\uace8\ub4dc", "", "(10\ub9cc \uace8\ub4dc + \ubcf4\ub108\uc2a4 3\ub9cc \uace8\ub4dc)" },
			// 57
			{ "420,000\uace8\ub4dc", "", "(30\ub9cc \uace8\ub4dc + \ubcf4\ub108\uc2a4 12\ub9cc \uace8\ub4dc)" },
			{ "750,000\uace8\ub4dc", "", "(50\ub9cc \uace8\ub4dc + \ubcf4\ub108\uc2a4 25\ub9cc \uace8\ub4dc)" },
			{ "\uc2dd\ub7c9 100\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" },
			{ "\uc2dd\ub7c9 300\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" },
			// 61
			{ "\uc2dd\ub7c9 500\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" },
			{ "\uc2dd\ub7c9 1000\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" },
			{ "\uc2dd\ub7c9 3000\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" },
			{ "\uc2dd\ub7c9 5000\uac1c", "", "\ubaa8\ud5d8 \uc9c4\ud589 \ud544\uc218\ud488" } };

	/**
	 * Collects the ItemCode of every consumedItemInfo row whose ItemType equals type.getIndex().
	 * It ignores NetworkDebug, so it never consults the local arrays. The result is a new list in
	 * table order, keeps duplicates, and is empty when nothing matches. A null type throws
	 * NullPointerException on the first row, or returns an empty list if the table has no rows.
	 */
	public static ArrayList<Integer> getConsumableIDs(ItemType type) {
		ArrayList<Integer> list = new ArrayList<Integer>();

		// Walks every row once, so the cost grows linearly with the table size on each call.
		// Nothing is cached between calls.
		for (CONSUMED_ITEM_INFO.ConsumedItemInfo cid : StaticTables.consumedItemInfo.getRows()) {
			// This is an int equality test. The value type.getIndex() is evaluated again for each
			// row.
			if (type.getIndex() == cid.ItemType) {
				list.add(cid.ItemCode);
			}
		}

		return list;
	}

	/**
	 * Returns every ItemCode in table order, with no filtering. The list size equals the number of
	 * rows in StaticTables.consumedItemInfo.
	 */
	public static ArrayList<Integer> getConsumableIDs() {
		ArrayList<Integer> list = new ArrayList<Integer>();

		for (CONSUMED_ITEM_INFO.ConsumedItemInfo cid : StaticTables.consumedItemInfo.getRows()) {
			list.add(cid.ItemCode);
		}

		return list;
	}

	/**
	 * Delegates straight to the static table, with no NetworkDebug branch and no local fallback.
	 * Which kind of value index selects is decided by that table's accessor.
	 */
	public static int getConsumableType(int index) {
		return StaticTables.consumedItemInfo.getConsumableType(index);
	}
}
