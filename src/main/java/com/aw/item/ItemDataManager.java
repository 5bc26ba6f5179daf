/*
 * Static helpers that read item values for enchanting, random equipment generation, gems, skill
 * potions and skill cards from static tables and other item data classes. The enchant gauge and
 * gold helpers both look up the cost row for the item's grade at the level after its current
 * reinforce level, and return 0 when no row exists. The random helpers draw a roll from MathUtil
 * and map it to an item type, a grade capped at 5, or an option array. The list helpers turn the
 * consumable IDs of one ItemType into int arrays in list order. Every method is static, and no
 * state is shared between them.
 */
package com.aw.item;

import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_ENCHANT_LEVELUP_COST;
import com.talsano.mysticheroes.google.data.staticTable.SKILL_LEVELUP_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;

public class ItemDataManager {

	/*
	 * 무기, 오브 강화 허용 횟수(등급별)
	 */
	public static int getEnchantMaxCount(Item anItem) {

		// Grades 1 to 6 map to the same count; any other grade, such as 0 or 7, falls through to
		// 0.
		int result = 0;
		switch (anItem.getGrade()) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		case 6:
			result = 6;
			break;
		}
		return result;
	}

	/*
	 * 무기, 오브 강화 게이지 : 강화 목표량(레벨별)
	 */
	public static int getEnchantMaxGauge(Item anItem) {

		int value = 0;
		// The key is the next level, reinforceLevel+1, so an item at level 2 reads the cost of
		// reaching level 3; a missing row yields 0.
		ITEM_ENCHANT_LEVELUP_COST.ItemEnchantLevelupCost itemEnchantLevelupCost = StaticTables.itemEnchantLevelupCost.get(anItem.grade, anItem.reinforceLevel+1);
		if (itemEnchantLevelupCost == null) {
			return value;
		}
		value = itemEnchantLevelupCost.ConsumedTotalPoint;
		return value;
	}

	/*
	 * 무기, 오브 강화 포인트(등급별)
	 */
	public static int getEnchantPoint(Item anItem) {

		return StaticTables.itemEnchantPointPerGradeLevel.get(anItem.grade);
	}

	/*
	 * 무기, 오브 강화 비용 : 강화 소모 골드량(레벨별)
	 */
	public static int getEnchantPrice(Item anItem) {

		int value = 0;
		// This reads the same row as getEnchantMaxGauge, so the gauge target and the gold for one
		// step come from one table entry.
		ITEM_ENCHANT_LEVELUP_COST.ItemEnchantLevelupCost itemEnchantLevelupCost = StaticTables.itemEnchantLevelupCost.get(anItem.grade, anItem.reinforceLevel+1);
		if (itemEnchantLevelupCost == null) {
			return value;
		}
		value = itemEnchantLevelupCost.ConsumedGold;
		
		return value;
	}

	// 무기 현재 능력치 데이터
	public static int[] getWeaponEnchantStatus(Item weapon) {
		return InventoryManager.getWeaponStatus(weapon);
	}

	private static int[] getEnchantStatus(int[] status, float increaseValue, int reinforcelevel) {

		for (int i = 0; i < status.length; i++) {

			if (i==1) {
				System.out.println("status[i]="+status[i]+" increaseValue="+increaseValue+" enchantCount="+reinforcelevel);
			}
			// Each entry becomes status plus status times increaseValue, truncated toward zero,
			// and the passed array is changed in place; for example, 100 with 0.15 gives 115.
			status[i] = (int) (status[i] + (status[i] * increaseValue));
		}

		return status;
	}

	private static int[] getEnchantStatusPlusValue(int[] status, float increaseValue, int reinforcelevel) {

		// The result always has 25 slots, and only the first status.length are filled, each with
		// the added amount alone; the rest stay 0. A status longer than 25 throws
		// ArrayIndexOutOfBoundsException.
		int[] value = new int[25];
		for (int i = 0; i < status.length; i++) {

			value[i] = (int) ((status[i] * increaseValue));
			
		}

		return value;
	}

	public static int getRandomEquip() {

		int itemType = 20;
		// A roll up to 20 gives 20, a roll from 21 to 45 gives 25, and any higher roll gives 55.
		int result = MathUtil.randomRange(1, 100);

		if (result <= 20) {

			itemType = 20;
		} else if (result > 20 && result <= 45) {

			itemType = 25;
		} else {
			itemType = 55;
		}
		return itemType;
	}

	public static int getRandomGrade(int weaponType) {

		int itemGradeType = 5;
		// The base grade comes from column 5 of the weapon data for weaponType, which overwrites
		// the 5 set above.
		itemGradeType = StaticTables.getWeaponData(weaponType, 5);

		int result = MathUtil.randomRange(1, 100);
		int defaultValue = itemGradeType;

		// A roll up to 5 adds 2 and returns at once, a roll from 6 to 15 adds 1, and any higher
		// roll keeps the base; every path caps the grade at 5. For example, base 4 with roll 3
		// gives 6, returned as 5, and base 3 with roll 10 gives 4.
		if (result <= 15) {

			if (result <= 5) {
				defaultValue += 2;
				if (defaultValue >= 5) {
					return 5;
				}
				return defaultValue;
			} else {
				defaultValue += 1;
			}
		}
		if (defaultValue >= 5) {
			itemGradeType = 5;
		} else {
			itemGradeType = defaultValue;
		}
		System.out.println("default_grade="+itemGradeType);
		return itemGradeType;
	}

	public static int[] getItemOption(int grade, int rank) { // rank - 옵션 등급

		int[] option;
		option = new int[6];

		StaticTables.getWeaponData(grade, 10);
		StaticTables.getWeaponData(grade, 12);
		StaticTables.getWeaponData(grade, 14);
		StaticTables.getWeaponData(grade, 11);
		StaticTables.getWeaponData(grade, 13);
		StaticTables.getWeaponData(grade, 15);

		int optiontypeID1;
		int optiontypeID2;
		int optiontypeID3;

		int val1;
		int val2;
		int val3;

		int result;

		// 0~3 중 서로 다른 값을 뽑아 옵션 종류 순서를 정함
		int[] captIndex = new int[4];
		// When a drawn index matches an earlier slot, i is decremented so the same slot is drawn
		// again; the loop ends only once all four slots hold distinct values.
		for (int i = 0; i < captIndex.length; i++) {

			int randomIndex = MathUtil.randomRange(0, 3);
						
			boolean exist = true;
			for (int j =0; j < i; j++) {
				if(captIndex[j] == randomIndex ) {
					i--;
					exist = false;
				}
			}
			if(exist)
				captIndex[i] = randomIndex;
				
		}
		
		// Slots 0 to 2 hold option type IDs read with column 0, and slots 3 to 5 hold their values
		// read with a random column from 1 to 3; slot k pairs with slot k+3, and -1 marks an empty
		// pair. Rank 1 fills no pair, rank 2 fills one and rank 3 fills two.
		if (rank == 1) {
			option[0] = -1; //empty
			option[1] = -1;
			option[2] = -1;
			option[3] = -1;
			option[4] = -1;
			option[5] = -1;

		} else if (rank == 2) {
			
			// The type and the value both use captIndex[0], so the value comes from the same
			// option row as its type.
			optiontypeID1 = ItemData4.getEquipOption(grade, captIndex[0], 0);
			result = MathUtil.randomRange(1, 3);
			val1 = ItemData4.getEquipOption(grade, captIndex[0], result);
			option[0] = optiontypeID1;
			option[1] = -1; // empty
			option[2] = -1;
			option[3] = val1;
			option[4] = -1;
			option[5] = -1;

		} else if (rank == 3) {

			optiontypeID1 = ItemData4.getEquipOption(grade, captIndex[0], 0);
			optiontypeID2 = ItemData4.getEquipOption(grade, captIndex[1], 0);
			result = MathUtil.randomRange(1, 3);
			val1 = ItemData4.getEquipOption(grade, captIndex[0], result);
			result = MathUtil.randomRange(1, 3);
			val2 = ItemData4.getEquipOption(grade, captIndex[1], result);
			option[0] = optiontypeID1;
			option[1] = optiontypeID2;
			option[2] = -1; // empty
			option[3] = val1;
			option[4] = val2;
			option[5] = -1;

		} else if (rank == 4) {

			optiontypeID1 = ItemData4.getEquipOption(grade, captIndex[0], 0);
			optiontypeID2 = ItemData4.getEquipOption(grade, captIndex[1], 0);
			optiontypeID3 = ItemData4.getEquipOption(grade, captIndex[2], 0);
			result = MathUtil.randomRange(1, 3);
			val1 = ItemData4.getEquipOption(grade, captIndex[0], result);
			result = MathUtil.randomRange(1, 3);
			val2 = ItemData4.getEquipOption(grade, captIndex[1], result);
			result = MathUtil.randomRange(1, 3);
			val3 = ItemData4.getEquipOption(grade, captIndex[2], result);
			option[0] = optiontypeID1;
			option[1] = optiontypeID2;
			option[2] = optiontypeID3;
			option[3] = val1;
			option[4] = val2;
			option[5] = val3;

			for (int i = 0; i < option.length; i++) {
				System.out.println("~~~~~~~~~~~~~~~~~~~~~ result     options["+i+"]="+option[i]);	
			}
			
		} else {
			// Any rank outside 1 to 4, including 0 or a negative rank, fills three pairs exactly
			// as rank 4 does.
			optiontypeID1 = ItemData4.getEquipOption(grade, captIndex[0], 0);
			optiontypeID2 = ItemData4.getEquipOption(grade, captIndex[1], 0);
			optiontypeID3 = ItemData4.getEquipOption(grade, captIndex[2], 0);
			result = MathUtil.randomRange(1, 3);
			val1 = ItemData4.getEquipOption(grade, captIndex[0], result);
			result = MathUtil.randomRange(1, 3);
			val2 = ItemData4.getEquipOption(grade, captIndex[1], result);
			result = MathUtil.randomRange(1, 3);
			val3 = ItemData4.getEquipOption(grade, captIndex[2], result);
			option[0] = optiontypeID1;
			option[1] = optiontypeID2;
			option[2] = optiontypeID3;
			option[3] = val1;
			option[4] = val2;
			option[5] = val3;
		}

		return option;
	}

	// ==== GEM ====
	public static int[] gemList() {

		int[] gems;
		// Each entry is column 0 of the gem data for that ID, kept in list order; an empty ID list
		// gives an empty array.
		ArrayList<Integer> gemIDs = ItemData2.getConsumableIDs(ItemType.GEM);
		gems = new int[gemIDs.size()];
		int count = 0;
		for (int gemID : gemIDs) {
			gems[count] = ItemData2.getGemData(gemID, 0);
			count++;
		}
		return gems;
	}

	public static int getGemgrade(int gemID) {

		return ItemData2.getGemData(gemID, 3);
	}

	// ==== POTION ====
	public static int getSkillPotionCost(int skillLevel) {
		
		int result = 0;
		// The key is skillLevel+1, the level being reached, so level 3 reads the row keyed 4; a
		// missing row yields 0.
		SKILL_LEVELUP_COST.SkillLevelUpCost skillLevelUpCost = StaticTables.skillLevelupCost.get(skillLevel+1);
		if (skillLevelUpCost == null) {
			return result;
		}
		
		result = skillLevelUpCost.ConsumedItemCount;
		
		return result;
	}

	// ==== SKILLCARD ====
	public static int[] skillcardList() {

		int[] skillcards;
		// This follows the same pattern as gemList, reading column 0 of the skill card data for
		// each ID.
		ArrayList<Integer> skillcardIDs = ItemData2.getConsumableIDs(ItemType.SKILLCARD);
		skillcards = new int[skillcardIDs.size()];
		int count = 0;
		for (int skillcardID : skillcardIDs) {
			skillcards[count] = ItemData2.getSkillcardData(skillcardID, 0);
			count++;
		}
		return skillcards;
	}

	public static int getSkillcardgrade(int skillcardID) {

		return ItemData2.getSkillcardData(skillcardID, 3);
	}
}
