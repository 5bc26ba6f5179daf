/*
 * Holds the player's inventory in static maps, one per item category plus mAllItemList, all keyed
 * by serial, and keeps them in step with server data. initItemDataList_New empties and replaces
 * the maps, then routes every ItemDto through addItems. Later server answers adjust counts, gem
 * slots, grades and equip state, or delete serials. The addItemList overloads build ChangedItem
 * lists and queue them on NetworkQueue, and setChangedItemList applies the answers to
 * UserResources slots or to items. Per-id lookups read StaticTables, ItemData2 and ItemMixData,
 * and createRewards turns server answers into Reward entries by comparing them with the counts
 * still held.
 */
package com.aw.item;

import com.aw.event.GameEvent;
import com.aw.goods.GoodsType;
import com.aw.reward.Reward;
import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.comparator.ItemComparator;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.COMPOSITION_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.network.NetworkDebug;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.ItemDataDto;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsDataDto;
import com.talsano.mysticheroes.google.network.dto.goods.GoodsPointDataDto;
import com.talsano.mysticheroes.google.network.dto.item.EquipItemDataDto;
import com.talsano.mysticheroes.google.network.dto.item.GemEquipItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemGemSlotDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemUpgradeDataDto;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.network.request.ChangedItemListRequest;
import com.talsano.mysticheroes.google.network.request.DeleteItemDataRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Static inventory store. Every category map is keyed by the item serial number as a Long, so a
 * lookup with an int key autoboxes to Integer and matches nothing; cast to long first. A weapon
 * sits in mWeaponList and also in exactly one of mEquipWeaponList or mNoneEquipWeaponList, as the
 * same object. mAllItemList holds every item that addItems converts, whatever its category.
 */
public class InventoryManager {
	

	/**
	 * Read by getInventoryWeaponsList: SORT_OPTION_WEAPON_TYPE orders by weapon type, and any
	 * other value, SORT_OPTION_TYPE and the default -1 included, takes the newest-first date
	 * order.
	 */
	public final static int SORT_OPTION_TYPE = 1;
	public final static int SORT_OPTION_WEAPON_TYPE = 2;

	public static void init() {
		
	}
	
	/**
	 * Consecutive positions 0 to 12, one per field of a changed-item record, in the order the
	 * names are listed.
	 */
	public static final int cv_iIndex = 0;
	public static final int cv_nAction = 1;
	public static final int cv_itemID = 2;
	public static final int cv_type = 3;
	public static final int cv_itemCount = 4;	
	public static final int cv_itemGrade = 5;
	public static final int cv_itemBasicStatOption = 6;
	public static final int cv_itemOptionIndex0 = 7;
	public static final int cv_itemOptionIndex1 = 8;
	public static final int cv_itemOptionIndex2 = 9;
	public static final int cv_itemOptionValueIndex0 = 10;
	public static final int cv_itemOptionValueIndex1 = 11;
	public static final int cv_itemOptionValueIndex2 = 12;
	
	
	// 기존 DB 값 Protocol
	
	public static final int resIndex = 0;
	/**
	 * Positions 0 to 23 of a stored character record; position 14 has no name here, so resExp
	 * jumps from 13 to 15.
	 */
	public static final int resID = 1;
	public static final int resLevel = 2;
	public static final int resReinForce = 3;
	public static final int resEvolution = 4; // 진화하기
	public static final int resItemSlot0 = 5;
	public static final int resItemSlot1 = 6;
	public static final int resItemSlot2 = 7;
	public static final int resItemSlot3 = 8;
	public static final int resSkillSlot0 = 9;
	public static final int resSkillSlot1 = 10;
	public static final int resSkillSlot2 = 11;
	public static final int resSkillSlot3 = 12;
	public static final int resSkillSlot4 = 13;
	
	public static final int resExp = 15;
	public static final int resEquipItemExp0 = 16;
	public static final int resEquipItemExp1 = 17;
	public static final int resEquipItemExp2 = 18;
	public static final int resEquipItemExp3 = 19;
	
	// 스킬카드
	public static final int resSkillCard = 20;
	public static final int resSkillCard2 = 21;
	
	public static final int resStatus = 22;
	public static final int resDeleted = 23;

	/**
	 * Of these states, getWeaponHoldStatus only ever returns WEAPON_STATUS_HOLDING or
	 * WEAPON_STATUS_HOLDING_LIMIT.
	 */
	public static final int WEAPON_STATUS_HOLDING = 0;
	public static final int WEAPON_STATUS_MIXDATA_NONE = 1;
	public static final int WEAPON_STATUS_MIX_ENABLE = 2;
	public static final int WEAPON_STATUS_MIX_DISABLE = 3;
	public static final int WEAPON_STATUS_HOLDING_LIMIT = 4;
	public static final int WEAPON_STATUS_MIX_LIMIT = 5;
	public static final int WEAPON_STATUS_EQUIP = 10;

	public static final int TAB_TYPE_WEAPON = 0;
	public static final int TAB_TYPE_CONSUMABLE = 1;
	public static final int TAB_TYPE_MATERIAL = 2;
	public static final int TAB_TYPE_RECIPE = 3;
	public static final int TAB_TYPE_GEM = 4;
	public static final int TAB_TYPE_SKILLCARD = 5;

	/**
	 * Every category map except mAllItemList stays null until initItemDataList or
	 * initItemDataList_New runs, so any getter that reads one before then throws
	 * NullPointerException.
	 */
	private static HashMap<Long, Item> mWeaponList;
	public static HashMap<Long, Item> mEquipWeaponList;
	public static HashMap<Long, Item> mNoneEquipWeaponList;
	private static HashMap<Long, Item> mMaterialList;
	private static HashMap<Long, Item> mConsumableList;
	private static HashMap<Long, Item> mGemList;
	private static HashMap<Long, Item> mSkillcardList;
	private static HashMap<Long, Item> mSoulStoneList;
	private static HashMap<Long, Item> mAllItemList = new HashMap<Long, Item>();

	/**
	 * Serials of unequipped weapons that addItems receives once UserData.afterSetUserData is true;
	 * isNewWeapon searches it and clearNewWeapons empties it. A serial received twice is listed
	 * twice, which indexOf still reports as present.
	 */
	private static List<Long> newWeaponIndexList = new ArrayList<Long>();
	private static List<Long> newSoulstoneIndexList = new ArrayList<Long>();
	
	// 소울스톤 바로쓰기 리스트
	private static HashMap<Long, SoulStone> mSoulStoneListConsumable;

	/**
	 * Returned unchanged by getSoulStoneGoldPrice; no table lookup is involved.
	 */
	private static final int GOLD_PRICE_SOUL_STONE = 20000;

	/**
	 * Each prefix is joined with a serial to form server_id, e.g. weapon serial 42 gives
	 * "weapon_42".
	 */
	public final static String CONSUMABLE_FILE_NAME_PREFIX = "consumable_";
	public final static String CONSUMABLE_FILE_PATH = "userData/consumable/";
	public final static String GEM_FILE_NAME_PREFIX = "gem_";
	public final static String GEM_FILE_PATH = "userData/gem/";
	public final static String MATERIAL_FILE_NAME_PREFIX = "material_";
	public final static String MATERIAL_FILE_PATH = "userData/material/";
	public final static String RECIPE_FILE_NAME_PREFIX = "recipe_";
	public final static String RECIPE_FILE_PATH = "userData/recipe/";
	public final static String SKILLCARD_FILE_NAME_PREFIX = "skillcard_";
	public final static String SKILLCARD_FILE_PATH = "userData/skillcard/";
	public final static String WEAPON_FILE_NAME_PREFIX = "weapon_";
	public final static String WEAPON_FILE_PATH = "userData/weaon/";

	/**
	 * Creates fresh maps and files each legacy ItemDataDto by its type code: 2 to weapons, 1000 to
	 * materials, 5 to gems, 6 to skill cards, 20 and 3 to consumables, 0 to soul stones; other
	 * codes are dropped. The old maps are replaced without clearing, and mAllItemList is left as
	 * it was, so getItem and the helpers that scan mAllItemList do not see items filed here.
	 */
	public static void initItemDataList(ArrayList<ItemDataDto> initialItemList) {

		mWeaponList = new HashMap<Long, Item>();
		mEquipWeaponList = new HashMap<Long, Item>();
		mNoneEquipWeaponList = new HashMap<Long, Item>();
		mMaterialList = new HashMap<Long, Item>();
		mConsumableList = new HashMap<Long, Item>();
		mGemList = new HashMap<Long, Item>();
		mSkillcardList = new HashMap<Long, Item>();
		mSoulStoneList = new HashMap<Long, Item>();
		mSoulStoneListConsumable = new HashMap<Long, SoulStone>();

		// A null list still leaves every category initialized and empty.
		if (initialItemList != null) {
			for (int i = 0; i < initialItemList.size(); i++) {
				ItemDataDto itemData = initialItemList.get(i);
				int type = itemData.type;
				if (type == 2) { // 웨폰
					putWeaponList(itemData);
				} else if (type == 1000) { // 재료
					putMaterialList(itemData);
				} else if (type == 5) { // 젬
					putGemList(itemData);
				} else if (type == 6) { // 스킬카드
					putSkillCardList(itemData);
				} else if (type == 20 || type == 3) { // 소모 아이템
					putConsumableList(itemData);
				} else if (type == 0) { // 소울스톤
					putSoulStoneList(itemData);
				}
			}
		}
	}

	/**
	 * The old maps are emptied before being replaced, so a view taken earlier from
	 * getSoulStoneHashMap or getInventorySoulStoneListNoSort goes empty instead of showing stale
	 * items. mAllItemList is cleared but keeps its instance, so a getItems() view taken earlier
	 * keeps following later additions.
	 */
	public static void initItemDataList_New(ArrayList<ItemDto> initialItemList) {

		if (mWeaponList != null)
			mWeaponList.clear();
		if (mEquipWeaponList != null)
			mEquipWeaponList.clear();
		if (mNoneEquipWeaponList != null)
			mNoneEquipWeaponList.clear();
		if (mMaterialList != null)
			mMaterialList.clear();
		if (mConsumableList != null)
			mConsumableList.clear();
		if (mGemList != null)
			mGemList.clear();
		if (mSkillcardList != null)
			mSkillcardList.clear();
		if (mSoulStoneList != null)
			mSoulStoneList.clear();
		if (mSoulStoneListConsumable != null)
			mSoulStoneListConsumable.clear();
		if (mAllItemList != null)
			mAllItemList.clear();

		// New instances after the clears: items filed from here on never appear in collections
		// taken from the old maps.
		mWeaponList = new HashMap<Long, Item>();
		mEquipWeaponList = new HashMap<Long, Item>();
		mNoneEquipWeaponList = new HashMap<Long, Item>();
		mMaterialList = new HashMap<Long, Item>();
		mConsumableList = new HashMap<Long, Item>();
		mGemList = new HashMap<Long, Item>();
		mSkillcardList = new HashMap<Long, Item>();
		mSoulStoneList = new HashMap<Long, Item>();
		mSoulStoneListConsumable = new HashMap<Long, SoulStone>();

		// setItems goes through addItems, which fills both the category maps and mAllItemList.
		setItems(initialItemList);
	}

	/**
	 * loadDefaultData runs before the copies, so every field it fills that is also copied below
	 * ends with the server value. An equipTroopID of -1 marks the weapon as unequipped and decides
	 * which split map it joins.
	 */
	private static void putWeaponList(ItemDataDto itemData) {
		Weapon2 weapon = new Weapon2(itemData.itemID);
		weapon.loadDefaultData();// 웨폰 아이템의 기본정보 저장
		weapon.server_id = WEAPON_FILE_NAME_PREFIX + itemData.iIndex;
		weapon.setIndex(itemData.iIndex);

		weapon.troopIndex = itemData.equipTroopID;
		weapon.setCurrentEquippedPart(itemData.equipTroopIndex);

		weapon.reinforceLevel = itemData.itemReinforceLevel;
		weapon.reinforceExp = itemData.itemReinforceExp;

		weapon.equipGem0 = itemData.itemEquipGem0;
		weapon.equipGem1 = itemData.itemEquipGem1;
		weapon.equipGem2 = itemData.itemEquipGem2;
		
		weapon.setGrade(itemData.itemGrade);
		weapon.itemBasicStatOption = itemData.itemBasicStatOption;

		weapon.option2type = itemData.itemOptionIndex0;
		weapon.option2value = itemData.itemOptionValueIndex0;

		weapon.option3type = itemData.itemOptionIndex1;
		weapon.option3value = itemData.itemOptionValueIndex1;

		weapon.option4type = itemData.itemOptionIndex2;
		weapon.option4value = itemData.itemOptionValueIndex2;

		weapon.itemHoldStatus = itemData.itemHoldStatus;

		weapon.setItemCount(itemData.itemCount);
		weapon.maxStorage = itemData.maxStorage;
		weapon.type_ = itemData.type;

		mWeaponList.put(weapon.getIndex(), weapon);

		// The same Weapon2 object goes into mWeaponList and the split map, so an edit made through
		// either map is visible in the other.
		if (weapon.troopIndex == -1) {
			mNoneEquipWeaponList.put(weapon.getIndex(), weapon);
		} else {
			mEquipWeaponList.put(weapon.getIndex(), weapon);
		}
	}
	
	/**
	 * ItemDto variant of putWeaponList. It copies fewer fields (no reinforce exp, options, hold
	 * status or max storage), and an equipped-character serial of -1 marks the weapon as
	 * unequipped.
	 */
	private static void putWeaponList_New(ItemDto itemData) {
		Weapon2 weapon = new Weapon2(itemData.ItemCode);
		weapon.loadDefaultData();// 웨폰 아이템의 기본정보 저장
		weapon.server_id = WEAPON_FILE_NAME_PREFIX + itemData.getItemSN();
		weapon.setIndex(itemData.getItemSN());
	
		weapon.troopIndex = itemData.getEquippedCharSN();
		
		weapon.reinforceLevel = itemData.ItemEnchantLevel;

		weapon.equipGem0 = itemData.EquippedGemCode1;
		weapon.equipGem1 = itemData.EquippedGemCode2;
		weapon.equipGem2 = itemData.EquippedGemCode3;
		
		weapon.setGrade(itemData.ItemGradeLevel);

		weapon.setItemCount(itemData.ItemCount);
		weapon.type_ = itemData.itemType;

		mWeaponList.put(weapon.getIndex(), weapon);

		if (weapon.troopIndex == -1) {
			mNoneEquipWeaponList.put(weapon.getIndex(), weapon);
		} else {
			mEquipWeaponList.put(weapon.getIndex(), weapon);
		}
	}

	/**
	 * Keyed by serial, with server_id "material_" plus that serial; an entry with the same serial
	 * is replaced.
	 */
	private static void putMaterialList(ItemDataDto itemData) {
		Material material = new Material(itemData.itemID);
		material.loadDefaultData();// 재료 아이템의 기본정보 저장
		material.server_id = MATERIAL_FILE_NAME_PREFIX + itemData.iIndex;
		material.setIndex(itemData.iIndex);

		material.setGrade(itemData.itemGrade);
		material.itemBasicStatOption = itemData.itemBasicStatOption;
		material.setItemCount(itemData.itemCount);
		material.maxStorage = itemData.maxStorage;
		material.type_ = itemData.type;

		mMaterialList.put(material.getIndex(), material);
	}

	/**
	 * ItemDto variant of putMaterialList; basic stat option and max storage keep whatever the
	 * constructor and loadDefaultData set.
	 */
	private static void putMaterialList_New(ItemDto itemData) {
		Material material = new Material(itemData.ItemCode);
		material.loadDefaultData();// 재료 아이템의 기본정보 저장
		material.server_id = MATERIAL_FILE_NAME_PREFIX + itemData.getItemSN();
		material.setIndex(itemData.getItemSN());

		material.setGrade(itemData.ItemGradeLevel);
		
		material.setItemCount(itemData.ItemCount);
		material.type_ = itemData.itemType;

		mMaterialList.put(material.getIndex(), material);
	}
	
	/**
	 * Same steps as putMaterialList, filed in mGemList with the gem prefix.
	 */
	private static void putGemList(ItemDataDto itemData) {
		Gem gem = new Gem(itemData.itemID);
		gem.loadDefaultData();// 젬 아이템의 기본정보 저장
		gem.server_id = GEM_FILE_NAME_PREFIX + itemData.iIndex;
		gem.setIndex(itemData.iIndex);

		gem.setGrade(itemData.itemGrade);
		gem.itemBasicStatOption = itemData.itemBasicStatOption;
		gem.setItemCount(itemData.itemCount);
		gem.maxStorage = itemData.maxStorage;
		gem.type_ = itemData.type;

		mGemList.put(gem.getIndex(), gem);
	}

	private static void putGemList_New(ItemDto itemData) {
		Gem gem = new Gem(itemData.ItemCode);
		gem.loadDefaultData();// 젬 아이템의 기본정보 저장
		gem.server_id = GEM_FILE_NAME_PREFIX + itemData.getItemSN();
		gem.setIndex(itemData.getItemSN());

		gem.setGrade(itemData.ItemGradeLevel);
		gem.setItemCount(itemData.ItemCount);
		gem.type_ = itemData.itemType;

		mGemList.put(gem.getIndex(), gem);
	}
	
	
	private static void putSkillCardList(ItemDataDto itemData) {
		SkillCard skillcard = new SkillCard(itemData.itemID);
		skillcard.loadDefaultData();// 스킬카드 아이템의 기본정보 저장
		skillcard.server_id = SKILLCARD_FILE_NAME_PREFIX + itemData.iIndex;
		skillcard.setIndex(itemData.iIndex);

		skillcard.setGrade(itemData.itemGrade);
		skillcard.itemBasicStatOption = itemData.itemBasicStatOption;
		skillcard.setItemCount(itemData.itemCount);
		skillcard.maxStorage = itemData.maxStorage;
		skillcard.type_ = itemData.type;

		mSkillcardList.put(skillcard.getIndex(), skillcard);
	}

	private static void putSkillCardList_New(ItemDto itemData) {
		SkillCard skillcard = new SkillCard(itemData.ItemCode);
		skillcard.loadDefaultData();// 스킬카드 아이템의 기본정보 저장
		skillcard.server_id = SKILLCARD_FILE_NAME_PREFIX + itemData.getItemSN();
		skillcard.setIndex(itemData.getItemSN());

		skillcard.setGrade(itemData.ItemGradeLevel);
		skillcard.setItemCount(itemData.ItemCount);
		skillcard.type_ = itemData.itemType;

		mSkillcardList.put(skillcard.getIndex(), skillcard);
	}

	private static void putConsumableList(ItemDataDto itemData) {
		Consumables consumableItem = new Consumables(itemData.itemID);
		consumableItem.loadDefaultData();// 컨슘 아이템의 기본정보 저장
		consumableItem.server_id = CONSUMABLE_FILE_NAME_PREFIX
				+ itemData.iIndex;
		consumableItem.setIndex(itemData.iIndex);

		consumableItem.setGrade(itemData.itemGrade);
		consumableItem.itemBasicStatOption = itemData.itemBasicStatOption;
		consumableItem.setItemCount(itemData.itemCount);
		consumableItem.maxStorage = itemData.maxStorage;
		consumableItem.type_ = itemData.type;
		
		mConsumableList.put(consumableItem.getIndex(), consumableItem);
	}

	private static void putConsumableList_New(ItemDto itemData) {
		Consumables consumableItem = new Consumables(itemData.ItemCode);
		consumableItem.loadDefaultData();// 컨슘 아이템의 기본정보 저장
		consumableItem.server_id = CONSUMABLE_FILE_NAME_PREFIX
				+ itemData.getItemSN();
		consumableItem.setIndex(itemData.getItemSN());

		consumableItem.setGrade(itemData.ItemGradeLevel);
		consumableItem.setItemCount(itemData.ItemCount);
		consumableItem.type_ = itemData.itemType;
		
		mConsumableList.put(consumableItem.getIndex(), consumableItem);
	}
	
	/**
	 * Unlike the other legacy put methods, loadDefaultData is not called here, and server_id uses
	 * the literal "soulStone_" rather than one of the prefix constants.
	 */
	private static void putSoulStoneList(ItemDataDto itemData) {
		SoulStone soulStone = new SoulStone(itemData.itemID);
		soulStone.server_id = "soulStone_" + itemData.iIndex;
		soulStone.setIndex(itemData.iIndex);

		soulStone.setGrade(itemData.itemGrade);
		soulStone.itemBasicStatOption = itemData.itemBasicStatOption;
		soulStone.setItemCount(itemData.itemCount);
		soulStone.maxStorage = itemData.maxStorage;
		soulStone.type_ = itemData.type;

		mSoulStoneList.put(soulStone.getIndex(), soulStone);
	}
	
	private static void putSoulStoneList_New(ItemDto itemData) {
		SoulStone soulStone = new SoulStone(itemData.ItemCode);
		soulStone.server_id = "soulStone_" + itemData.getItemSN();
		soulStone.setIndex(itemData.getItemSN());

		soulStone.setGrade(itemData.ItemGradeLevel);
		soulStone.setItemCount(itemData.ItemCount);
		soulStone.type_ = itemData.itemType;

		mSoulStoneList.put(soulStone.getIndex(), soulStone);
	}
	
	/**
	 * id is a row number of ItemMixData.WEAPON_MIX_DATA; one outside the table throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[][] getWeaponMixData(int id) {
		return ItemMixData.WEAPON_MIX_DATA[id];
	}
	
	/**
	 * Returns HOLDING_LIMIT when getWeaponHasCount(id) is positive and the value TroopManager
	 * gives for key level, field 0, is below the equip level from weapon column 7; otherwise it
	 * returns HOLDING. Example: held, equip level 20, value 15 gives HOLDING_LIMIT.
	 */
	public static int getWeaponHoldStatus(int id, int level) {
		int holdCount = TroopManager.getTroopInfoInt((long) level, 0);

		int limitLevel = getWeaponEquipLevel(id);
		int status = 0;

		if (getWeaponHasCount(id) > 0 && holdCount < limitLevel) {
			status = WEAPON_STATUS_HOLDING_LIMIT;
		} else {
			status = WEAPON_STATUS_HOLDING;
		}

		return status;
	}

	/**
	 * Checks the slots in the order 0, 1, 2 and returns the first that holds -1; returns -1 when
	 * all three hold gems. Example: equipGem0 = 12 and equipGem1 = -1 gives 1.
	 */
	public static int getItemBlankGemSlotIndex(Weapon2 weapon) {
		int index = -1;

		if (weapon.equipGem0 == -1) {
			index = 0;
		} else if (weapon.equipGem1 == -1) {
			index = 1;
		} else if (weapon.equipGem2 == -1) {
			index = 2;
		}

		return index;
	}

	/**
	 * Column 18 of the weapon row is a row number into ItemData2.WEAPON_DROP_PLACE; a negative
	 * value yields null instead of a lookup.
	 */
	public static int[] getWeaponDropPlace(int id) {
		int data = StaticTables.getWeaponData(id, 18);
		return data < 0 ? null : ItemData2.WEAPON_DROP_PLACE[data];
	}

	/**
	 * The image name is just the id in decimal, e.g. 305 becomes "305".
	 */
	public static String getWeaponImageName(int id) {
		return String.valueOf(id);
	}

	/**
	 * Like the getters below, this reads one fixed column of the weapon row from StaticTables; the
	 * column number is the only difference between them.
	 */
	public static int getWeaponGrade(int id) {
		return StaticTables.getWeaponData(id, 5);
	}

	public static int getWeaponSlot(int id) {
		return StaticTables.getWeaponData(id, 3);
	}

	public static int getWeaponType(int id) {
		return StaticTables.getWeaponData(id, 4);
	}

	public static int getWeaponRandomWeight(int id) {
		return StaticTables.getWeaponData(id, 19);
	}

	public static int getWeaponGoldPrice(int id) {
		return StaticTables.getWeaponData(id, 6);
	}

	public static String getWeaponName(int id) {
		return StaticTables.getWeaponStringData(id, 0);
	}

	// 무기장착레벨
	public static int getWeaponEquipLevel(int id) {
		return StaticTables.getWeaponData(id, 7);
	}
	

	/**
	 * Turns a level and a character's two equip types into six row numbers. levelIndex is the
	 * position in level_list of the largest entry strictly below level, and each slot adds a fixed
	 * offset to it. Example: level 12 with equip types {2, 4} selects 10 at index 4 and returns
	 * {84, 164, 324, 364, 404, 444}.
	 */
	public static int[] setWeaponLevelMatch(int type, int level, int up) {
		if (type < 0)
			return null;
		// ChtDataManager must return at least two entries for type; a negative type returns null
		// before this lookup.
		int[] data = ChtDataManager.getCharacterEquipList(type);
		int equiptype01 = data[0];
		int equiptype02 = data[1];
		int[] returnvalue = new int[6];
		int diff = Integer.MAX_VALUE;
		int levelIndex = 0;
		int gap = 0;
		int selectlevel = 0;
		int x = level;
		int[] level_list = { 1, 3, 5, 7, 10, 13, 15, 17, 20, 23, 26, 28, 30,
				32, 34, 37, 40, 42, 45, 48, 51, 53, 56, 58, 61, 63, 65, 68, 71,
				73, 76, 79, 81, 84, 86, 89, 91, 93, 96, 100 };

		// 주어진 레벨보다 작은 레벨 중 가장 가까운 레벨을 찾는다.
		for (int i = 0; i < level_list.length; i++) {
			gap = x - level_list[i];
			// gap > 0 skips an exact match, so level 10 selects 7, not 10. A level of 1 or less
			// finds no entry, and selectlevel stays 0.
			if (diff > gap && gap > 0) {
				diff = gap;
				selectlevel = level_list[i];
			}
		}

		// Maps the chosen level back to its position. When nothing was selected, no entry equals 0
		// and levelIndex stays 0.
		for (int i = 0; i < level_list.length; i++) {
			if (selectlevel == level_list[i])
				levelIndex = i;
		}

		// up == 1 steps one position lower, and returns null when already at position 0, e.g.
		// level 3 (selects 1 at index 0).
		if (up == 1) {
			if (levelIndex > 0)
				levelIndex = levelIndex - 1;
			else if (levelIndex == 0)
				return null;
		}

		// Equip types 0 and 1 share offset 0; a type not listed here leaves returnvalue[0] at 0.
		if (equiptype01 == 0)
			returnvalue[0] = levelIndex + 0;
		else if (equiptype01 == 1)
			returnvalue[0] = levelIndex + 0;
		else if (equiptype01 == 2)
			returnvalue[0] = levelIndex + 80;
		else if (equiptype01 == 3)
			returnvalue[0] = levelIndex + 120;
		else if (equiptype01 == 4)
			returnvalue[0] = levelIndex + 160;

		// The second equip type has its own offset table; types 2 and 3 are absent from it and
		// leave returnvalue[1] at 0.
		if (equiptype02 == 0)
			returnvalue[1] = levelIndex + 0;
		else if (equiptype02 == 1)
			returnvalue[1] = levelIndex + 0;
		else if (equiptype02 == 4)
			returnvalue[1] = levelIndex + 160;
		else if (equiptype02 == 5)
			returnvalue[1] = levelIndex + 200;
		else if (equiptype02 == 6)
			returnvalue[1] = levelIndex + 240;
		else if (equiptype02 == 7)
			returnvalue[1] = levelIndex + 280;

		// Slots 2 to 5 ignore the equip types; their offsets rise by 40 from 320.
		returnvalue[2] = levelIndex + 320;
		returnvalue[3] = levelIndex + 360;

		returnvalue[4] = levelIndex + 400;
		returnvalue[5] = levelIndex + 440;

		return returnvalue;
	}

	// 재료아이템=================================================
	public static int[][] getMaterialMixData(int id) {
		return ItemMixData.MATERIAL_MIX_DATA[id];
	}

	public static int getAllMaterialCount() {
		return ItemData2.MATERIAL_DATA.length;
	}

	public static int getMaterialImageIndex(int id) {
		return ItemData2.MATERIAL_DATA[id][1];
	}

	public static String getMaterialName(int id) {
		return ItemData2.MATERIAL_STRING_DATA[id][0];
	}

	public static String getMaterialDescription(int id) {
		return ItemData2.MATERIAL_STRING_DATA[id][1];
	}

	public static int getMaterialGoldPrice(int id) {
		return ItemData2.MATERIAL_DATA[id][5];
	}

	public static int getMaterialWeight(int id) {
		return ItemData2.MATERIAL_DATA[id][7];
	}

	public static int getMaterialGrade(int id) {
		return ItemData2.MATERIAL_DATA[id][3];
	}

	public static int getMaterialMixCost(int id) {
		return 0;
	}

	// =========소모아이템=============================
	public static String getConsumableImageName(int id) {
		return "default_consumable";
	}

	public static int getConsumableStar(int id) {
		return ItemData2.getConsumableData(id, 4);
	}

	/**
	 * Only types that ItemVariable.isConsumableItemType accepts get their price from
	 * StaticTables.consumedItemInfo; every other type sells for 0.
	 */
	public static int getItemSellPrice(int itemType, int itemID) {
		if (ItemVariable.isConsumableItemType(itemType))
			return StaticTables.consumedItemInfo.get(itemID).ItemSellCount;
		else
			return 0;
	}

	public static String getConsumableName(int id) {
		return ItemData2.getConsumableStringData(id, 0);
	}

	public static String getConsumableDescription(int id) {
		return ItemData2.getConsumableStringData(id, 1);
	}

	public static String getConsumableSubDescription(int id) {
		return ItemData2.getConsumableStringData(id, 2);
	}

	// ==========젬 아이템============================================
	public static String getGemImageName(int id) {
		return "default_gem";
	}
	
	/**
	 * Reads the grade from StaticTables.consumedItemInfo, while getGemGoldPrice and getGemName
	 * read ItemData2.
	 */
	public static int getGemGrade(int id) {
		return StaticTables.consumedItemInfo.get(id).ItemGradeLevel;
	}

	/**
	 * Looks up the cost row keyed by (5, grade), 5 being the gem code used in getItemData; a
	 * missing row costs 0 instead of failing.
	 */
	public static int getGemMixCost(int id) {
		int gemGrade = getGemGrade(id);
		COMPOSITION_COST.CompositionCost compositionCost = StaticTables.compositionCost.get(5, gemGrade);
		return compositionCost != null ? compositionCost.ConsumedGold : 0;
	}

	public static int getGemGoldPrice(int id) {
		return ItemData2.getGemData(id, 7);
	}

	public static String getGemName(int id) {
		return ItemData2.getGemStringData(id, 0);
	}

	public static String getGemDescription(int id) {
		return ItemData2.getGemStringData(id, 1);
	}

	// ==========스킬카드 아이템============================================
	public static String getSkillcardImageIndex(int id) {
		return "default_skillcard";
	}

	public static int getSkillcardGrade(int id) {
		return StaticTables.consumedItemInfo.get(id).ItemGradeLevel;
	}

	public static int getSkillcardID(int id) {
		return StaticTables.consumedItemInfo.getSkillCardID(id);
	}

	/**
	 * Same as getGemMixCost, with key 6, the skill card code used in getItemData.
	 */
	public static int getSkillcardMixCost(int id) {
		int skillcardGrade = getSkillcardGrade(id);
		COMPOSITION_COST.CompositionCost compositionCost = StaticTables.compositionCost.get(6, skillcardGrade);
		return compositionCost != null ? compositionCost.ConsumedGold : 0;
	}

	public static int getSkillcardGoldPrice(int id) {
		return ItemData2.getSkillcardData(id, 9);
	}

	public static String getSkillcardName(int id) {
		return ItemData2.getSkillcardStringData(id, 0);
	}

	public static String getSkillcardDescription(int id) {
		return ItemData2.getSkillcardStringData(id, 1);
	}
	
	/**
	 * Column 4 of the material row selects the mix row; a mix row whose first cell is negative
	 * means no recipe, and null is returned.
	 */
	public static int[][] getMaterialMixDataList(int id){
		int dataID = ItemData2.MATERIAL_DATA[id][4];
		int[][] data = ItemMixData.MATERIAL_MIX_DATA[dataID];
		if(data[0][0]<0)return null;
		else return data;
		
	}
	
	/**
	 * Returns null both for a missing drop row and for a row whose first cell is negative.
	 */
	public static int[] getMaterialDropPlace(int id) {
		int[] data = ItemData2.MATERIAL_DROP_PLACE[id];
		if (data == null || data[0] < 0)
			data = null;
		return data;
	}

	// 아이템 클라이언트 데이터 객체
	public static ItemClientData itemClientData = new ItemClientData();

	/**
	 * One shared comparator instance; the inventory list getters below build their own
	 * ItemComparator on each call instead.
	 */
	public static ItemComparator itemCompare = new ItemComparator();

	/**
	 * itemClientData above is a single shared object that getItemData clears and refills on every
	 * call; clone detaches the result so it survives the next call.
	 */
	public static ItemClientData createItemData(int type, int id) {
		return getItemData(type, id).clone();
	}

	/**
	 * Returns the shared object, not a copy, so a caller still holding the previous result sees it
	 * overwritten. Codes 5 and 6 read gem and skill card data; 3, 8, 17, 18 and 19 read consumable
	 * data; 1005, 1006 and 1009 set only a name; any other code gets back only type and id after
	 * the clear.
	 */
	public static ItemClientData getItemData(int type, int id) {
		itemClientData.clear();
		itemClientData.type = type;
		itemClientData.id = id;

		if (type == 5) { // 젬

			itemClientData.imageIndex = ItemData2.getGemData(id, 1);
			itemClientData.name = ItemData2.getGemStringData(id, 0);
			itemClientData.description = ItemData2.getGemStringData(id, 1);
			itemClientData.price = ItemData2.getGemData(id, 6);
			itemClientData.count = 1;
			itemClientData.typeName = TextStore.getWord(201);

		} else if (type == 6) { // 스킬카드

			itemClientData.imageIndex = ItemData2.getSkillcardData(id, 1);
			itemClientData.name = ItemData2.getSkillcardStringData(id, 0);
			itemClientData.description = ItemData2.getSkillcardStringData(id, 1);
			itemClientData.price = ItemData2.getSkillcardData(id, 8);
			itemClientData.count = 1;
			itemClientData.typeName = TextStore.getWord(202);

		} else if (type == 3
				|| type == 8
				|| type == 17
				|| type == 19
				|| type == 18) {

			// The five codes are distinct, so although the chain mixes else-if with plain if, only
			// one typeName assignment runs per call.
			if (type == 3)
				itemClientData.typeName = "정수";
			else if (type == 8)
				itemClientData.typeName = TextStore.getWord(501);
			if (type == 17)
				itemClientData.typeName = TextStore.getWord(10000);
			if (type == 19)
				itemClientData.typeName = "행동력";
			if (type == 18)
				itemClientData.typeName = TextStore.getWord(10001);

			itemClientData.imageIndex = ItemData2.getConsumableData(id, 1);
			itemClientData.name = ItemData2.getConsumableStringData(id, 0);
			itemClientData.description = ItemData2
					.getConsumableStringData(id, 1);
			itemClientData.subDescription = ItemData2.getConsumableStringData(
					id, 2);
			itemClientData.price = ItemData2.getConsumableData(id, 7);

			itemClientData.count = 1;
		} else if (type == 1006) {
			itemClientData.name = TextStore.getWord(10000);
		} else if (type == 1005) {
			itemClientData.name = "다이아";
		} else if (type == 1009) {
			itemClientData.name = "음식";
		}

		return itemClientData;
	}


	/**
	 * Sums stats into a 25-slot array indexed by stat type. The base ability goes to its type's
	 * slot, and each grade ability adds its option value only when its active flag is set. Float
	 * values are cut by the int cast, so 12.7 adds 12, and two options of one type add into the
	 * same slot. A negative item id returns null; every option type must lie in 0 to 24.
	 */
	public static int[] getWeaponStatus(Item item) {

		if (item.getItem_id() < 0)
			return null;

		int[] weapon_status = null;

		int res01 = item.option1type;
		float res02 = item.option1value;

		int res04 = item.option2type;
		float res05 = item.option2value;

		int res07 = item.option3type;
		float res08 = item.option3value;

		int res10 = item.option4type;
		float res11 = item.option4value;

		weapon_status = new int[25];

		// 기본능력치 추가
		int baseType = item.getBaseAbilityType();

		// The base ability is added before the grade options, and all five use +=, so a base type
		// equal to an option type sums both values.
		weapon_status[baseType] += item.getResultBaseAbility();

		// 무기의 활성화된 등급에 따라 추가능력 추가
		if (item.gradeAbility1active) {
			weapon_status[res01] += (int) res02;
		}

		if (item.gradeAbility2active) {
			weapon_status[res04] += (int) res05;
		}

		if (item.gradeAbility3active) {
			weapon_status[res07] += (int) res08;
		}

		if (item.gradeAbility4active) {
			weapon_status[res10] += (int) res11;
		}

		return weapon_status;

	}

	/**
	 * Returns {stat type, stat value} from gem data columns 4 and 5.
	 */
	public static int[] getGemOneStatus(int id) {
		if (id < 0)
			return null;
		int[] gemStat = new int[2];
		gemStat[0] = ItemData2.getGemData(id, 4); // 능력치 종류
		gemStat[1] = ItemData2.getGemData(id, 5); // 능력치 수치

		return gemStat;
	}

	/**
	 * An empty slot (-1) keeps its fresh {0, 0} pair, which adds 0 to slot 0 and so changes
	 * nothing. Gems sharing a stat type sum into one slot: {3, 10} and {3, 5} with an empty third
	 * slot give gemStat[3] = 15.
	 */
	public static int[] getGemAllStatus(Weapon2 weapon) {
		int[] gemStat = new int[25];

		int[] gemId = new int[3]; // 인스톨된 젬 아이디들, 젬이 미설치시 -1
		int[] gemStatus1 = new int[2];
		int[] gemStatus2 = new int[2];
		int[] gemStatus3 = new int[2];

		gemId[0] = weapon.equipGem0;
		gemId[1] = weapon.equipGem1;
		gemId[2] = weapon.equipGem2;

		if (gemId[0] != -1) {
			gemStatus1 = getGemOneStatus(gemId[0]);
		}

		if (gemId[1] != -1) {
			gemStatus2 = getGemOneStatus(gemId[1]);
		}

		if (gemId[2] != -1) {
			gemStatus3 = getGemOneStatus(gemId[2]);
		}

		// 젬1~3개 토탈 능력치 계산.
		gemStat[gemStatus1[0]] += gemStatus1[1];
		gemStat[gemStatus2[0]] += gemStatus2[1];
		gemStat[gemStatus3[0]] += gemStatus3[1];

		return gemStat;
	}

	/**
	 * Any non-negative id gets four zeros; a negative id returns null.
	 */
	public static int[] getSkillcardStatus(int id) {
		if (id < 0)
			return null;

		int[] cardStat = null;

		cardStat = new int[4];

		cardStat[0] = 0; // stat 1
		cardStat[1] = 0; // stat 2
		cardStat[2] = 0; // stat 3
		cardStat[3] = 0; // stat 4

		return cardStat;
	}

	/**
	 * id is used as a serial key after the cast to long, and 0 is returned when it is absent.
	 */
	public static int getWeaponHasCount(int id) {
		if (mWeaponList.containsKey((long) id)) {
			return mWeaponList.get((long) id).getItemCount();
		}

		return 0;
	}

	public static ArrayList<Weapon2> getInventoryWeaponsList() {
		return getInventoryWeaponsList(-1);
	}

	/**
	 * Sorts a copy, so the map's own order never changes. SORT_OPTION_WEAPON_TYPE puts the higher
	 * weaponType first; anything else puts the newest lastAddedDate first. The cast holds because
	 * every insertion into mWeaponList in this class stores a Weapon2.
	 */
	public static ArrayList<Weapon2> getInventoryWeaponsList(int sortOption) {
		ArrayList<Weapon2> list = new ArrayList<Weapon2>();

		for (Item value : mWeaponList.values()) {
			list.add((Weapon2) value);
		}

		if (sortOption == SORT_OPTION_WEAPON_TYPE) {
			Collections.sort(list, new WeaponTypeSorter());
		} else {
			Collections.sort(list, new DateSorter());
		}
		return list;
	}

	/**
	 * Unsorted; entries come in HashMap iteration order.
	 */
	public static ArrayList<Weapon2> getInventoryNoneEquipWeaponsList() {
		ArrayList<Weapon2> list = new ArrayList<Weapon2>();

		for (Item value : mNoneEquipWeaponList.values()) {
			list.add((Weapon2) value);
		}

		return list;
	}

	public static Weapon2 getInventoryWeapon(long id) {
		return (Weapon2) mWeaponList.get(id);
	}

	public static Weapon2 getInventoryNoneEquipWeapon(long id) {
		return (Weapon2) mNoneEquipWeaponList.get(id);
	}

	public static ArrayList<Material> getInventoryMaterialsList(int id) {
		ArrayList<Material> list = new ArrayList<Material>();

		for (Item value : mMaterialList.values()) {
			list.add((Material) value);
		}

		return list;
	}

	public static Material getInventoryMaterial(int id) {
		return (Material) mMaterialList.get((long) id);
	}

	public static int getMaterialHasCount(int id) {
		if (mMaterialList.containsKey((long) id)) {
			return mMaterialList.get((long) id).getItemCount();
		}

		return 0;
	}

	/**
	 * A new ItemComparator per call carries the requested sort mode; the no-argument overload uses
	 * mode 0.
	 */
	public static ArrayList<Gem> getInventoryGemList(int sortMode) {
		ArrayList<Gem> list = new ArrayList<Gem>();

		for (Item value : mGemList.values()) {
			list.add((Gem) value);
		}

		ItemComparator sorter = new ItemComparator();
		sorter.setSortMode(sortMode);
		Collections.sort(list, sorter);

		return list;
	}

	public static ArrayList<Gem> getInventoryGemList() {
		return getInventoryGemList(0);
	}

	/**
	 * Sums stack counts rather than entries: two grade-3 stacks holding 4 and 2 give 6.
	 */
	public static int getGemCountByGrade(int grade) {
		int count = 0;
		for (Item value : mGemList.values()) {
			if (value.getGrade() == grade) {
				count += value.getItemCount();
			}
		}
		return count;
	}

	public static ArrayList<SkillCard> getInventorySkillcardList() {
		return getInventorySkillcardList(0);
	}

	public static ArrayList<SkillCard> getInventorySkillcardList(int sortMode) {
		ArrayList<SkillCard> list = new ArrayList<SkillCard>();

		for (Item value : mSkillcardList.values()) {
			list.add((SkillCard) value);
		}

		ItemComparator sorter = new ItemComparator();
		sorter.setSortMode(sortMode);
		Collections.sort(list, sorter);

		return list;
	}

	public static ArrayList<Consumables> getInventoryConsumablesList(int itemType) {
		ArrayList<Consumables> list = new ArrayList<Consumables>();

		for (Item value : mConsumableList.values()) {
			list.add((Consumables) value);
		}

		return list;
	}

	/**
	 * Keeps the stacks that ItemVariable.isExpPotion accepts for their type and item code, then
	 * sorts them with mode 2.
	 */
	public static ArrayList<Consumables> getInventoryExpPotionList() {
		ArrayList<Consumables> list = new ArrayList<Consumables>();

		for (Item value : mConsumableList.values()) {
			Consumables item = (Consumables) value;
			if (ItemVariable.isExpPotion(item.type_, item.getItem_id())) {
				list.add(item);
			}
		}

		ItemComparator sorter = new ItemComparator();
		sorter.setSortMode(2);
		Collections.sort(list, sorter);

		return list;
	}
	
	public static ArrayList<Consumables> getInventorySkillpointPotionList() {
		ArrayList<Consumables> list = new ArrayList<Consumables>();

		for (Item value : mConsumableList.values()) {
			if (ItemVariable.isSkillPotion(value.type_, value.getItem_id())) {
				list.add((Consumables) value);
			}
		}
		
		return list;
	}
	
	/**
	 * Returns the count of the first matching stack in iteration order; when several skill-point
	 * potion stacks exist, the others are not added in.
	 */
	public static int getSkillpointPotionCount() {
		for(Item value : mConsumableList.values()) {
			if (ItemVariable.isSkillPotion(value.type_, value.getItem_id())) {
				return value.getItemCount();
			}
		}
		return 0;
	}
	

	/**
	 * Keyed by serial. A weapon filed by this class is the same object in mWeaponList and one
	 * split map, so the later writes repeat the same values; a serial that is not held changes
	 * nothing.
	 */
	public static void setItemReinforce(long result_sn, int reinforceExp,
			int reinforceLevel) {

		if (mWeaponList.containsKey(result_sn)) {
			((Weapon2) (mWeaponList.get(result_sn))).reinforceExp = reinforceExp;
			((Weapon2) (mWeaponList.get(result_sn))).reinforceLevel = reinforceLevel;
		}
		if (mEquipWeaponList.containsKey(result_sn)) {
			((Weapon2) (mEquipWeaponList.get(result_sn))).reinforceExp = reinforceExp;
			((Weapon2) (mEquipWeaponList.get(result_sn))).reinforceLevel = reinforceLevel;

		}

		if (mNoneEquipWeaponList.containsKey(result_sn)) {
			((Weapon2) (mNoneEquipWeaponList.get(result_sn))).reinforceExp = reinforceExp;
			((Weapon2) (mNoneEquipWeaponList.get(result_sn))).reinforceLevel = reinforceLevel;
		}
	}

	/**
	 * Builds one row {1001, id, 0, 1} per id from TroopManager.getCheatTroopList. addItemList
	 * reads columns 0, 1 and 3 of each row, and setChangedItemList applies the response.
	 */
	public static void crazyCheat() {

		ResponseCallback onLoadItemInfo = new ResponseCallback() {

			@Override
			public void onComplete(DtoResponse response) {
				setChangedItemList((ResChangedItemList) response);

			}
		};

		int[] cheatTroopList = TroopManager.getCheatTroopList();
		int items[][] = new int[cheatTroopList.length][];
		for (int i = 0; i < cheatTroopList.length; i++)
			items[i] = new int[4];

		for (int i = 0; i < cheatTroopList.length; i++) {
			items[i][0] = 1001;
			items[i][1] = cheatTroopList[i];
			items[i][2] = 0;
			items[i][3] = 1;
		}
		addItemList(items, onLoadItemInfo);
	}

	public static void testInsertItemInventory() {
	}

	/**
	 * Index 1 sends a crystal grant, a gold grant and a battle log row. Index 2 sends a gem row
	 * with count -1, which addItemList turns into count 1 with nAction 1, and a gold row. Any
	 * other index does nothing.
	 */
	static public void testLog(int nIndex) {

		if (nIndex == 1) {
			// 추가 하기
			ResponseCallback onLoadItemInfo = new ResponseCallback() {

				@Override
				public void onComplete(DtoResponse response) {
					setChangedItemList((ResChangedItemList) response);

					Logger.log("### onComplete ###");

				}
			};

			ArrayList<ChangedItem> itemList = new ArrayList<ChangedItem>();

			ChangedItem diaItem = new ChangedItem();

			diaItem.iIndex = 0;
			diaItem.type_ = 1005;
			diaItem.item_id = 0;
			diaItem.itemCount = 512;
			diaItem.logLocation = "STAGE_NORMAL";
			diaItem.logAction = "REWARD";
			diaItem.logTarget = "DIA";

			itemList.add(diaItem);

			ChangedItem goldItem = new ChangedItem();

			goldItem.iIndex = 0;
			goldItem.type_ = 1006;
			goldItem.item_id = 0;
			goldItem.itemCount = 500000;

			goldItem.logLocation = "STAGE_NORMAL";
			goldItem.logAction = "REWARD";
			goldItem.logTarget = "GOLD";
			itemList.add(goldItem);

			LogItem battleItem = new LogItem();

			battleItem.iIndex = 0;
			battleItem.type_ = 50;
			battleItem.item_id = 0;
			battleItem.itemCount = 0;
			battleItem.battleLocation = "STAGE_NORMAL";
			battleItem.battleStartTime = TimeUtils2.formatSlashDateTime(TimeUtils2.currentMillis());
			// The end time is ten seconds after the start: 1000 * 10 milliseconds.
			battleItem.battleEndTime = TimeUtils2.formatSlashDateTime(TimeUtils2.currentMillis() + (1000 * 10));
			battleItem.battleStage = Integer.toString(12);
			battleItem.battleScore = Integer.toString(37552);
			battleItem.battleResult = "1";

			itemList.add(battleItem);

			InventoryManager.addItemList(itemList, onLoadItemInfo);
		} else if (nIndex == 2) {
			// 아이템 판매

			ResponseCallback onLoadItemInfo = new ResponseCallback() {

				@Override
				public void onComplete(DtoResponse response) {
					setChangedItemList((ResChangedItemList) response);

					Logger.log("### onComplete ###");

				}
			};

			ArrayList<ChangedItem> itemList = new ArrayList<ChangedItem>();

			ChangedItem gemItem = new ChangedItem();

			gemItem.type_ = 5;
			gemItem.iIndex = 212;
			gemItem.item_id = Integer.parseInt("32");
			gemItem.itemCount = -1; // - 면 빼라는 뜻이다.
			gemItem.logLocation = "INVENTORY";
			gemItem.logAction = "SELL_MATERIAL";
			gemItem.logTarget = "GEM";

			itemList.add(gemItem);

			ChangedItem goldItem = new ChangedItem();

			goldItem.type_ = 1006;
			goldItem.iIndex = 0;
			goldItem.item_id = 0;
			goldItem.itemCount = 300;
			gemItem.logLocation = "INVENTORY";
			gemItem.logAction = "SELL";
			gemItem.logTarget = "GEM";

			itemList.add(goldItem);

			InventoryManager.addItemList(itemList, onLoadItemInfo);

		}
	}

	/**
	 * Only queues the delete request; no map changes here, and any local update is left to the
	 * listener when the answer arrives.
	 */
	public static void removeItemInventory(int iIndex, int itemCount,
			ResponseCallback onLoadItemInfo) {

		DeleteItemDataRequest net = new DeleteItemDataRequest();
		net.setDeleteItemData(iIndex, itemCount);

		net.setOnNetworkResultListener(onLoadItemInfo);
		NetworkQueue.enqueue(net);

	}

	/**
	 * Groups item types into an sOption code: 1 for gold, crystal, food, exp and user level; 2 for
	 * characters; 3 for character exp, character level and log rows; 0 for everything else. The
	 * starting value 3 is always overwritten.
	 */
	private static int mSOption(int type) {
		int sOption = 3;
		if (type == ItemVariable.ITEM_TYPE_GOLD
				|| type == ItemVariable.ITEM_TYPE_DIA
				|| type == ItemVariable.ITEM_TYPE_FOOD
				|| type == ItemVariable.ITEM_TYPE_EXP
				|| type == ItemVariable.ITEM_TYPE_USER_LEVEL) {
			sOption = 1;
		} else if (type == ItemVariable.ITEM_TYPE_CHARACTER) {
			sOption = 2;
		} else if (type == ItemVariable.ITEM_TYPE_CHARACTER_EXP
				|| type == ItemVariable.ITEM_TYPE_CHARACTER_LEVEL
				|| type == ItemVariable.ITEM_TYPE_LOG) {
			sOption = 3;
		} else {
			sOption = 0;
		}

		return sOption;
	}

	/**
	 * Reads columns 0, 1 and 3 of each row as type, item id and count. Every row gets iIndex -1
	 * and the CHEAT log fields before being queued through reqAddInventoryItemList.
	 */
	public static void addItemList(int[][] items_, ResponseCallback listener) {
		ArrayList<ChangedItem> itemList = new ArrayList<ChangedItem>();

		for (int i = 0; i < items_.length; i++) {
			ChangedItem changedItem = new ChangedItem();
			changedItem.iIndex = -1;
			changedItem.type_ = items_[i][0];
			changedItem.item_id = items_[i][1];
			changedItem.itemCount = items_[i][3];
			changedItem.logLocation = "CHEAT";
			changedItem.logAction = "CHEAT";
			changedItem.logTarget = "CHEAT";
			changedItem.nAction = 0;

			// Weapon rows roll their grade, base stat and options through ItemDataManager;
			// character rows take their grade from ChtDataManager.
			if (changedItem.type_ == 2) {
				int iStar = ItemDataManager.getRandomGrade(changedItem.item_id); // 랜덤 등급생성
				int iBaseStat = ItemDataManager.getRandomEquip(); // 랜덤 기본능력치 생성
				int[] iOptionbox = ItemDataManager.getItemOption(
						changedItem.item_id, iStar);
				int test;
				for (test = 0; test < iOptionbox.length; test++) {
					System.out.println("## ITEM_TYPE_WEAPON, addItemList ## itemOption[" + test + "]="
							+ iOptionbox[test] + " item.item_id=" + changedItem.item_id + " itemGrade=" + iStar);
				} // 옵션값 출력
				changedItem.itemGrade = iStar;
				changedItem.itemOption = iOptionbox;
				changedItem.itemBasicStatOption = iBaseStat;
				changedItem.maxStorage = 1;
				changedItem.sOption = 0;
			} else if (changedItem.type_ == ItemVariable.ITEM_TYPE_CHARACTER) {
				int chtID = changedItem.item_id;
				System.out.println(">>>>> item.type_==ItemVariable.ITEM_TYPE_CHARACTER, chtID=" + chtID);

				changedItem.itemGrade = ChtDataManager
						.getCharacterGrade(chtID);
				changedItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
				changedItem.itemBasicStatOption = 0;
				changedItem.sOption = mSOption(changedItem.type_);
			} else {
				int iStar = 0;

				System.out.println("## NOT ITEM_TYPE_WEAPON, addItemList ## Material  item.itemCount="
						+ changedItem.itemCount + "  item=" + changedItem.item_id);

				changedItem.itemGrade = iStar;
				changedItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
				changedItem.itemBasicStatOption = 0;

				changedItem.sOption = mSOption(changedItem.type_);
			}

			// A negative count becomes its absolute value with nAction 1, e.g. -3 becomes 3 marked
			// for removal; zero or more keeps nAction 0.
			if (changedItem.itemCount < 0) {
				changedItem.itemCount = -changedItem.itemCount;

				changedItem.nAction = 1;

				if (changedItem.sOption == 0) {
					changedItem.nAction = 1;
				}
			} else {
				changedItem.nAction = 0;
			}
			itemList.add(changedItem);
		}

		reqAddInventoryItemList(itemList, listener);
	}

	/**
	 * Edits the caller's ChangedItem objects in place, queues them, and returns a new list holding
	 * those same objects. A negative count becomes a removal row with the absolute count, nAction
	 * 1 and grade and options zeroed, and its iIndex is kept. A count of zero or more becomes an
	 * add row whose iIndex is forced to -1.
	 */
	public static ArrayList<ChangedItem> addItemList(ArrayList<ChangedItem> items,
			ResponseCallback listener) {
		ArrayList<ChangedItem> itemList = new ArrayList<ChangedItem>();

		for (int i = 0; i < items.size(); i++) {

			ChangedItem allinItem = items.get(i);

			// 개수가 음수면 제거 요청
			if (allinItem.itemCount < 0) {

				allinItem.itemCount = Math.abs(allinItem.itemCount);
				allinItem.nAction = 1;

				allinItem.itemGrade = 0;
				allinItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
				allinItem.itemBasicStatOption = 0;
				allinItem.maxStorage = 1;
				if (allinItem.type_ == 2) {

				}

				allinItem.sOption = mSOption(allinItem.type_);

			} else {
				allinItem.nAction = 0;
				allinItem.iIndex = -1;

				if (allinItem.type_ == 2) {

					// The grade comes from the caller; only the base stat and options are rolled,
					// unlike the int[][] overload, which also rolls the grade.
					int iBaseStat = ItemDataManager.getRandomEquip(); // 랜덤 기본능력치 생성

					int[] iOptionbox = ItemDataManager.getItemOption(
							allinItem.item_id, allinItem.itemGrade);
					for (int test = 0; test < iOptionbox.length; test++) {
						System.out.println("## ITEM_TYPE_WEAPON, addItemList ## itemOption[" + test + "]="
								+ iOptionbox[test] + " item.item_id=" + allinItem.item_id + " itemGrade="
								+ allinItem.itemGrade);
					} // 옵션값 출력
					allinItem.itemOption = iOptionbox;
					allinItem.itemBasicStatOption = iBaseStat;
					allinItem.maxStorage = 1;
					allinItem.sOption = 0;

				} else if (allinItem.type_ == ItemVariable.ITEM_TYPE_CHARACTER) {

					int chtID = allinItem.item_id;

					int iStar = items.get(i).itemGrade;

					// A character grade below 1 falls back to ChtDataManager.getChtAtb(chtID, 1).
					if (iStar < 1) {
						iStar = ChtDataManager.getChtAtb(chtID, 1);
					}
					Logger.log("## addItemList  item.type_ == ItemVariable.ITEM_TYPE_CHARACTER  iStar="
							+ iStar);

					allinItem.itemGrade = iStar;

					allinItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
					allinItem.itemBasicStatOption = 0;

					allinItem.sOption = mSOption(allinItem.type_);
				} else if (allinItem.type_ == ItemVariable.ITEM_TYPE_SOUL_STONE) { // 소울 스톤

					// A positive caller grade is kept; otherwise the grade is looked up as a
					// character grade for the stone's item id.
					if (items.get(i).itemGrade > 0) {
						allinItem.itemGrade = items.get(i).itemGrade;
					} else {
						allinItem.itemGrade = ChtDataManager
								.getCharacterGrade(items.get(i).item_id);
					}

					allinItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
					allinItem.itemBasicStatOption = 0;

					System.out.println("Type :::: " + allinItem.type_);
					allinItem.sOption = mSOption(allinItem.type_);
				} else {

					int iStar = 0;

					System.out.println("## NOT ITEM_TYPE_WEAPON, addItemList ## " + allinItem.type_
							+ "  item.itemCount=" + allinItem.itemCount);

					allinItem.itemGrade = iStar;
					allinItem.itemOption = new int[] { 0, 0, 0, 0, 0, 0 };
					allinItem.itemBasicStatOption = 0;

					allinItem.sOption = mSOption(allinItem.type_);
				}

			}

			itemList.add(allinItem);

		}

		reqAddInventoryItemList(itemList, listener);
		return itemList;
	}

	/**
	 * Queued while NetworkDebug is enabled, as the code ships; the listener gets the answer, which
	 * setChangedItemList applies.
	 */
	public static void reqAddInventoryItemList(ArrayList<ChangedItem> itemList,
			ResponseCallback listener) {

		// When NetworkDebug is disabled nothing is queued, and the listener is never called.
		boolean isOffline = !NetworkDebug.isEnabled();

		if (!isOffline) {
			ChangedItemListRequest net = new ChangedItemListRequest();
			net.setChangedItems(itemList);

			net.setOnNetworkResultListener(listener);
			NetworkQueue.enqueue(net);
		}
	}

	/**
	 * Each dataSet row is {type, id, iIndex, count} (ChangedItem.CH_ITEM_*) with the amount held
	 * after the change: level, gold, crystal, food and exp go to their user data slots 0 to 4, any
	 * other row to the item of serial iIndex.
	 */
	public static void setChangedItemList(ResChangedItemList itemlist) {
		if (itemlist.dataSet != null) {
			for (int[] row : itemlist.dataSet) {
				int type = row[ChangedItem.CH_ITEM_TYPE];
				// Example: a row whose type is ITEM_TYPE_GOLD and whose count is 5000 gives
				// indexOf 1, so setUserData(1, 5000); a type missing from the list gives -1 and
				// takes the item path.
				int slot = Arrays.asList(ItemVariable.ITEM_TYPE_USER_LEVEL, ItemVariable.ITEM_TYPE_GOLD, ItemVariable.ITEM_TYPE_DIA,
						ItemVariable.ITEM_TYPE_FOOD, ItemVariable.ITEM_TYPE_EXP).indexOf(type);
				if (slot >= 0) {
					UserResources.setUserData(slot, row[ChangedItem.CH_ITEM_COUNT]);
				} else {
					// Item rows go through addItems, so they reach a map only when their type
					// matches one of its ItemType branches, and a serial already held is replaced
					// by a new object rather than updated.
					ItemDto item = new ItemDto();
					item.ItemSN = row[ChangedItem.CH_ITEM_I_INDEX];
					item.ItemCode = row[ChangedItem.CH_ITEM_ID];
					item.itemType = type;
					item.ItemCount = row[ChangedItem.CH_ITEM_COUNT];
					addItems(Collections.singletonList(item));
				}
			}
		}
		// refreshUserData runs even when dataSet is null; itemlist itself must not be null.
		MainGame.getInstance().refreshUserData();
	}

	/**
	 * Items have to be loaded first: each TroopInfo receives the equipped-weapon collection as it
	 * is at this moment. A null list leaves the troops and the battle selection untouched, while
	 * an empty list clears both.
	 */
	public static void setChars(List<CharDto> listChar) {
		if (listChar != null) {
			// 분대 리셋
			BattleArrangement.getInstance().clearSelectedSNs();

			UserData.mTroopDataList_.clear();
			for (CharDto entity : listChar) {
				TroopInfo troopInfo = new TroopInfo();
				troopInfo.setData(entity, mEquipWeaponList.values());
				UserData.mTroopDataList_.put(entity.getCharSN(), troopInfo);
			}
		}
	}

	

	

	/**
	 * Adds without clearing, marks each character as selected, and posts one scout_unit event per
	 * character; a character serial already present is replaced.
	 */
	public static void addChars(List<CharDto> listChar) {
		if (listChar != null) {
			BattleArrangement battleArrangement = BattleArrangement
					.getInstance();
			for (CharDto entity : listChar) {
				TroopInfo troopInfo = new TroopInfo();
				troopInfo.setData(entity, mEquipWeaponList.values());
				UserData.mTroopDataList_.put(entity.getCharSN(), troopInfo);
				battleArrangement.addSelectedSN(entity.getCharSN());

				EventManager.getInstance().postEvent(GameEvent.scout_unit);
			}
		}
	}

	public static void setItems(List<ItemDto> list) {
		addItems(list, true);
	}

	public static void addItems(List<ItemDto> list) {
		addItems(list, false);
	}

	/**
	 * Routes each ItemDto by ItemType and files it under its serial in one category map and in
	 * mAllItemList. A type that matches no branch reaches no map at all. Events are counted only
	 * while UserData.afterSetUserData is true, so the first load posts none.
	 */
	public static void addItems(List<ItemDto> list, boolean set) {
		if (list != null) {
			int weaponCount = 0;
			int soulstoneCount = 0;

			for (ItemDto entry : list) {
				Item item = null;
				int type = entry.itemType;
				long itemSN = entry.getItemSN();

				if (type == ItemType.MAIN_WEAPON.getIndex()
						|| type == ItemType.SUB_WEAPON.getIndex()
						|| type == ItemType.DEFENSE_WEAPON.getIndex()
						|| type == ItemType.ACCESSORY.getIndex()) {
					Weapon2 weapon = entry.convertToWeapon();
					// Only IsEquipped == 1 files a weapon as equipped; any other value counts as
					// unequipped.
					if (entry.IsEquipped == 1)
						mEquipWeaponList.put(itemSN, weapon);
					else {
						mNoneEquipWeaponList.put(itemSN, weapon);

						// Only unequipped weapons that arrive after the initial data set are
						// marked new.
						if (UserData.afterSetUserData) {
							newWeaponIndexList.add(Long.valueOf(itemSN));
						}
					}

					mWeaponList.put(itemSN, weapon);
					item = weapon;

					// weaponCount counts entries while soulstoneCount sums stack counts: one
					// weapon plus two stones of 3 each posts acquire_weapon 1 and
					// acquire_soulstone 6.
					if (UserData.afterSetUserData) {
						++weaponCount;
					}
				} else if (type == ItemType.GEM.getIndex()) {
					Gem gem = entry.convertToGem();
					mGemList.put(itemSN, gem);
					item = gem;
				} else if (type == ItemType.SKILLCARD.getIndex()) {
					SkillCard skillcard = entry.convertToSkillCard();
					mSkillcardList.put(itemSN, skillcard);
					item = skillcard;
				} else if (type == ItemType.ESSENCE.getIndex()
						|| type == ItemType.POTION.getIndex()
						|| type == ItemType.WEAPON_UPGRADE_STONE.getIndex()
						|| type == ItemType.UPGRADE_MATERIAL.getIndex()
						|| type == ItemType.STAGE_CLEAR_TICKET.getIndex()) {
					Consumables consumable = entry.convertToConsumable();
					mConsumableList.put(itemSN, consumable);
					item = consumable;
					
					if (type == ItemType.ESSENCE.getIndex()) {

					}
				} else if (type == ItemType.SOULSTONE.getIndex()) {
					Item soulstone = entry.convertToSoulStone();
					mSoulStoneList.put(itemSN, soulstone);
					item = soulstone;
					if (UserData.afterSetUserData) {
						soulstoneCount += item.getItemCount();
					}
			
				}

				// 전체 아이템 맵에 추가
				if (item != null)
					mAllItemList.put(itemSN, item);
			}

			// Each event is posted at most once per call, with the totals, after every entry has
			// been filed.
			if (weaponCount > 0)
				EventManager.getInstance().postEvent(GameEvent.acquire_weapon,
						weaponCount);
			if (soulstoneCount > 0) {
				EventManager.getInstance().postEvent(
						GameEvent.acquire_soulstone, soulstoneCount);
			}

		}
	}

	/**
	 * HashMap order decides which item is returned when several share the type.
	 */
	public static Item getItem(ItemType type) {
		for (Item i : mAllItemList.values()) {
			if (i.type_ == type.getIndex())
				return i;
		}
		return null;
	}

	public static Item getItem(ItemType type, int itemID) {
		for (Item i : mAllItemList.values()) {
			if (i.type_ == type.getIndex() && i.item_id == itemID)
				return i;
		}
		return null;
	}

	/**
	 * Sums the itemCount of every stack of the type, not the number of stacks.
	 */
	public static int getItemCount(ItemType type) {
		int amount = 0;
		for (Item i : mAllItemList.values()) {
			if (i.type_ == type.getIndex())
				amount += i.itemCount;
		}
		return amount;
	}

	/**
	 * A live view. mAllItemList is never reassigned, so the view stays attached across
	 * initItemDataList_New and reflects later additions and removals.
	 */
	public static Collection<Item> getItems() {
		return mAllItemList.values();
	}

	public static Item getItem(long itemSN) {
		for (Item i : mAllItemList.values()) {

		}
		// A direct lookup by serial, returning null when the serial is absent.
		return mAllItemList.get(itemSN);
	}

	/**
	 * The event is posted before updateItemCount(dto) stores the new count, because the gain is
	 * the old count subtracted from the new: 3 held and 8 reported posts 5. Serials missing from
	 * mAllItemList skip both steps.
	 */
	public static void updateItemCount(List<ItemCountDataDto> list) {
		if (list != null) {
			for (ItemCountDataDto dto : list) {
				Item item = getItem(dto.getItemSN());
				if(item != null) {
					if(item.getItemCount() < dto.ItemCount) {
						if(item.type_ == ItemType.SOULSTONE.getIndex()) {
							EventManager.getInstance().postEvent(
									GameEvent.acquire_soulstone, dto.ItemCount - item.getItemCount());
						}
					}
				}
				updateItemCount(dto);
			}
		}
	}
	
	/**
	 * The serial must already be in mAllItemList, or this throws NullPointerException. The object
	 * is the one addItems also filed in its category map, so lookups there see the new gem codes.
	 */
	public static void updateItemGemInfo(GemEquipItemDto dto) {
		if (dto != null) {
			Item item = mAllItemList.get(dto.getItemSN());
			item.equipGem0 = dto.EquippedGemCode1;
			item.equipGem1 = dto.EquippedGemCode2;
			item.equipGem2 = dto.EquippedGemCode3;
		}
	}
	
	/**
	 * Same precondition as updateItemGemInfo: an absent serial throws NullPointerException.
	 */
	public static void updateItemGemSlotData(ItemGemSlotDataDto dto) {
		if (dto != null) {
			Item item = mAllItemList.get(dto.getItemSN());
			item.GemSlot1IsLocked  = dto.GemSlot1IsLocked;
			item.GemSlot2IsLocked = dto.GemSlot2IsLocked;
			item.GemSlot3IsLocked = dto.GemSlot3IsLocked;
		}		
	}

	/**
	 * A null dto or a serial not in mAllItemList is ignored.
	 */
	public static void updateItemCount(ItemCountDataDto dto) {
		if (dto != null) {
			Item item = mAllItemList.get(dto.getItemSN());
			if (item != null) {
				item.setItemCount(dto.ItemCount);
			}
		}
	}

	/**
	 * Removing an absent key does nothing, so each serial is removed from every map listed here
	 * without checking its category first.
	 */
	public static void deleteItems(List<ItemIndexDataDto> list) {
		if (list != null) {
			for (ItemIndexDataDto dto : list) {
				mAllItemList.remove(dto.getItemSN());
				// 무기
				mWeaponList.remove(dto.getItemSN());
				mEquipWeaponList.remove(dto.getItemSN());
				mNoneEquipWeaponList.remove(dto.getItemSN());
				
				// 소울스톤
				mSoulStoneList.remove(dto.getItemSN());
				
				// 기타 아이템
				mConsumableList.remove(dto.getItemSN());

				// 젬
				mGemList.remove(dto.getItemSN());

				// 스킬카드
				mSkillcardList.remove(dto.getItemSN());

			}
		}
	}

	/**
	 * Resolves the serial's category map from its type; any other type gives null, and a serial
	 * missing from mAllItemList throws NullPointerException.
	 */
	private static HashMap<Long, Item> getItemList(int index) {
		Item item = mAllItemList.get((long) index);
		HashMap<Long, Item> list = null;

		if (item.type_ == ItemVariable.ITEM_TYPE_GEM)
			list = mGemList;
		else if (item.type_ == ItemVariable.ITEM_TYPE_SKILLCARD)
			list = mSkillcardList;
		else if (item.type_ == 20)
			list = mConsumableList;
		else if (item.type_ == ItemVariable.ITEM_TYPE_SOUL_STONE)
			list = mSoulStoneList;
		

		return list;
	}
	
	/**
	 * Slots 1, 2 and 3 hold gold, crystal and food, the same slots setChangedItemList uses.
	 */
	public static void updateGoods(GoodsDataDto dto) {
		if (dto != null) {
			UserResources.setUserData(1, dto.Gold);
			UserResources.setUserData(2, dto.Crystal);
			UserResources.setUserData(3, dto.Food);
		}
	}
	
	/**
	 * Same three slots as updateGoods, plus heart, honor and hero points.
	 */
	public static void updateGoodsPoint(GoodsPointDataDto dto) {
		if (dto != null) {
			UserResources.setUserData(1, dto.Gold);
			UserResources.setUserData(2, dto.Crystal);
			UserResources.setUserData(3, dto.Food);
			UserResources.setHeartPoint(dto.HeartPoint);
			UserResources.setHonorPoint(dto.HonorPoint);
			UserResources.setHeroPoint(dto.HeroPoint);
		}
	}

	/**
	 * Level goes to slot 0 and exp to slot 4, next to the gold, crystal and food slots 1 to 3.
	 */
	public static void setUserBasicData(UserBasicDataDto basicData) {
		if (basicData != null) {
			UserResources.setUserData(0, basicData.Level);
			UserResources.setUserData(4, basicData.CurrentExp);
			
			int goldChange = 0;		
			int currentGold = UserResources.getGold();
			if(basicData.Gold - currentGold > 0)
				goldChange = basicData.Gold - currentGold;// 누적 획득된 골드
			UserResources.setUserData(1, basicData.Gold);
			
			if(goldChange > 0) {
				
			}			
			UserResources.setUserData(2, basicData.Crystal);
			UserResources.setUserData(3, basicData.Food);
			
			UserResources.setHeartPoint(basicData.HeartPoint);
			UserResources.setHonorPoint(basicData.HonorPoint);
			UserResources.setHeroPoint(basicData.HeroPoint);
		}
	}	
	
	/**
	 * The serial must be in mAllItemList, or this throws NullPointerException. Grade, enchant
	 * level and base ability are all written before setGradeAbilityActive runs.
	 */
	public static void updateWeaponGrade(ItemUpgradeDataDto dto) {
		if (dto != null) {
			Item item = getItem(dto.getItemSN());			
			item.setGrade(dto.ItemGradeLevel);
			item.reinforceLevel = dto.ItemEnchantLevel;
			item.setBaseAbility(dto.BaseAbility);
			item.setGradeAbilityActive();
		}
	}

	
	/**
	 * Resets a weapon to a fresh, unequipped state: troop -1, no part, reinforce 0, every gem slot
	 * -1, hold status HOLDING and count 1. server_id is built from the index that setIndex stores
	 * just before.
	 */
	private static void setWeaponDefaultStatus(Weapon2 item, int id, int itemGrade, int itemBasicStatOption, int option2, int option3, int option4, int option2Value, int option3Value, int option4Value)
	{
		item.loadDefaultData();	
		item.setIndex(id);	
		item.server_id = WEAPON_FILE_NAME_PREFIX + item.getIndex();
		item.troopIndex = -1;
		item.setCurrentEquippedPart(-1);
		item.reinforceLevel = 0;
		item.reinforceExp = 0;
	
		item.equipGem0 = -1;
		item.equipGem1 = -1;
		item.equipGem2 = -1;
		
		item.setGrade(itemGrade);
		item.itemBasicStatOption = itemBasicStatOption;
		item.option2type = option2;
		item.option3type = option3;
		item.option4type = option4;
		item.option2value = option2Value;
		item.option3value = option3Value;
		item.option4value = option4Value;
		item.itemHoldStatus = WEAPON_STATUS_HOLDING;
		item.setItemCount(1);
	}

	/**
	 * Looks for the serial with a linear scan. An existing stack gains addCount and a new
	 * timestamp; otherwise the passed object itself is stored with count addCount and a server_id
	 * built from its item code.
	 */
	public static void addInventorySkillCard(SkillCard item, int addCount) {

		boolean existItem = false;
		for (Item value : mSkillcardList.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;

				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			item.setItemCount(addCount);
			item.server_id = SKILLCARD_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mSkillcardList.put(item.getIndex(), item);
		}
	}

	/**
	 * Same merge-or-insert as addInventorySkillCard, applied to mGemList.
	 */
	public static void addInventoryGem(Gem item, int addCount) {
		boolean existItem = false;
		for (Item value : mGemList.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;

				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			item.setItemCount(addCount);
			item.server_id = GEM_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mGemList.put(item.getIndex(), item);
		}
	}

	/**
	 * Same merge-or-insert for soul stones in mSoulStoneList.
	 */
	public static void addInventorySoulStone(SoulStone item, int addCount) {
		boolean existItem = false;
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;

				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			item.setItemCount(addCount);
			item.server_id = GEM_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mSoulStoneList.put(item.getIndex(), item);
		}
	}

	/**
	 * Performs exactly the same steps as addInventorySoulStone.
	 */
	public static void addInventorySoulStoneCancel(SoulStone item, int addCount) {
		boolean existItem = false;
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;

				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			item.setItemCount(addCount);
			item.server_id = GEM_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mSoulStoneList.put(item.getIndex(), item);
		}
	}

	public static void removeSoulStoneConsumable() {
		mSoulStoneListConsumable.clear();
	}

	/**
	 * Fills the pending map that resetSoulStoneList later merges into mSoulStoneList.
	 */
	public static void addInventorySoulStoneConsumable(SoulStone item, int addCount) {
		
		boolean existItem = false;
		for (SoulStone value : mSoulStoneListConsumable.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;

				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			item.setItemCount(addCount);
			item.server_id = GEM_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mSoulStoneListConsumable.put(item.getIndex(), item);
		}
	}

	/**
	 * Takes off one unit and removes the entry at zero or below. The break right after the remove
	 * is required, because continuing a HashMap values() iteration after a structural change
	 * throws ConcurrentModificationException.
	 */
	public static void removeInventoryGem(int iIndex) {
		for (Item value : mGemList.values()) {
			if (value.getIndex() == iIndex) {
				value.setItemCount(value.getItemCount() - 1);
				if (value.getItemCount() <= 0) {
					mGemList.remove((long) iIndex);
				}

				break;
			}
		}
	}

	public static void removeInventorySkillCard(int iIndex) {
		for (Item value : mSkillcardList.values()) {
			if (value.getIndex() == iIndex) {
				value.setItemCount(value.getItemCount() - 1);
				if (value.getItemCount() <= 0) {
					mSkillcardList.remove((long) iIndex);
				}

				break;
			}
		}
	}

	public static void removeInventorySoulStone(int iIndex) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == iIndex) {
				value.setItemCount(value.getItemCount() - 1);
				if (value.getItemCount() <= 0) {
					mSoulStoneList.remove((long) iIndex);
				}

				break;
			}
		}
	}

	/**
	 * Takes off count units: 5 held and count 2 leaves 3, while count 7 removes the entry.
	 */
	public static void removeInventorySoulStone(int iIndex, int count) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == iIndex) {
				value.setItemCount(value.getItemCount() - count);
				if (value.getItemCount() <= 0) {
					mSoulStoneList.remove((long) iIndex);
				}

				break;
			}
		}
	}

	/**
	 * A linear scan by serial; null when no pending stone has it.
	 */
	public static SoulStone getInventorySoulStoneConsumable(int index) {
		for (SoulStone value : mSoulStoneListConsumable.values()) {
			if (value.getIndex() == index) {
				return value;
			}
		}
		return null;
	}

	public static void removeInventorySoulStoneConsumable(int iIndex, int count) {
		for (SoulStone value : mSoulStoneListConsumable.values()) {
			if (value.getIndex() == iIndex) {
				value.setItemCount(value.getItemCount() - count);
				if (value.getItemCount() <= 0) {
					mSoulStoneListConsumable.remove((long) iIndex);
				}

				break;
			}
		}
	}

	/**
	 * Matches the item code, not the serial, and only the first stack in iteration order; the
	 * stack stays in the map even at zero or below.
	 */
	public static void removeInventoryConsumable(int item_id, int count) {
		for (Item value : mConsumableList.values()) {
			if (value.getItem_id() == item_id) {
				value.setItemCount(value.getItemCount() - count);

				break;
			}
		}

	}
	
	/**
	 * Adds only to an existing stack; when no stack has the code, nothing is created.
	 */
	public static void addInventorySkillPotion(int item_id, int count) {
		for (Item value : mConsumableList.values()) {
			if (value.getItem_id() == item_id) {
				value.setItemCount(value.getItemCount() + count);

				break;
			}
		}

	}

	/**
	 * Moves the weapon from the unequipped map to the equipped one; the serial must be in
	 * mWeaponList. Reusing the same object keeps mWeaponList in step.
	 */
	public static void setEquipItem(EquipItemDataDto dto) {
		Weapon2 item = (Weapon2) mWeaponList.get(dto.getItemSN());
		item.troopIndex = dto.getEquippedCharSN();
		item.IsEquipped = dto.IsEquipped;
		mNoneEquipWeaponList.remove(item.getIndex());
		mEquipWeaponList.put(item.getIndex(), item);
	}

	/**
	 * The reverse of setEquipItem; troopIndex -1 is the unequipped marker that putWeaponList also
	 * tests.
	 */
	public static void setEquipClearItem(EquipItemDataDto dto) {
		Weapon2 item = (Weapon2) mWeaponList.get(dto.getItemSN());
		item.IsEquipped = dto.IsEquipped;
		item.troopIndex = -1;
		mEquipWeaponList.remove(item.getIndex());
		mNoneEquipWeaponList.put(item.getIndex(), item);
	}

	/**
	 * Copies the three gem codes onto the stored weapon; the serial must be in mWeaponList, or
	 * this throws NullPointerException.
	 */
	public static void setItemEquipGem(Item item) {
		Weapon2 weapon = (Weapon2) mWeaponList.get(item.getIndex());
		weapon.equipGem0 = item.equipGem0;
		weapon.equipGem1 = item.equipGem1;
		weapon.equipGem2 = item.equipGem2;

		if (mEquipWeaponList.containsKey(item.getIndex())) {
			weapon = (Weapon2) mEquipWeaponList.get(item.getIndex());
			weapon.equipGem0 = item.equipGem0;
			weapon.equipGem1 = item.equipGem1;
			weapon.equipGem2 = item.equipGem2;
		}

		if (mNoneEquipWeaponList.containsKey(item.getIndex())) {
			weapon = (Weapon2) mNoneEquipWeaponList.get(item.getIndex());
			weapon.equipGem0 = item.equipGem0;
			weapon.equipGem1 = item.equipGem1;
			weapon.equipGem2 = item.equipGem2;
		}
	}

	/**
	 * Same lookup rule as setItemEquipGem, copying only itemHoldStatus.
	 */
	public static void setItemHoldStatus(Weapon2 item) {
		((Weapon2)(mWeaponList.get(item.getIndex()))).itemHoldStatus = item.itemHoldStatus;

		if (mEquipWeaponList.containsKey(item.getIndex()))
			((Weapon2)(mEquipWeaponList.get(item.getIndex()))).itemHoldStatus = item.itemHoldStatus;

		if (mNoneEquipWeaponList.containsKey(item.getIndex()))
			((Weapon2)(mNoneEquipWeaponList.get(item.getIndex()))).itemHoldStatus = item.itemHoldStatus;
	}

	/**
	 * A null weapon is logged and ignored; otherwise the serial leaves mWeaponList and both split
	 * maps.
	 */
	public static void removeInventoryItem(Weapon2 item) {
		if (item == null) {
			System.out.println("remove Item error");
			return;
		}

		mWeaponList.remove(item.getIndex());
		mEquipWeaponList.remove(item.getIndex());
		mNoneEquipWeaponList.remove(item.getIndex());
	}

	/**
	 * Matches the item code and returns the first stack in iteration order, or null.
	 */
	public static Item getInventoryConsumable(int itemID) {
		for (Item value : mConsumableList.values()) {
			if (value.getItem_id() == itemID)
				return value;
		}

		return null;
	}

	public static int getInventoryConsumableCount(int itemID) {

		for (Item value : mConsumableList.values()) {
			if (value.getItem_id() == itemID) {
				return value.getItemCount();
			}
		}
		return 0;
	}

	public static int getInventoryGemCount(int itemID) {
		for (Item value : mGemList.values()) {
			if (value.getItem_id() == itemID)
				return value.getItemCount();
		}

		return 0;
	}

	public static int getInventorySkillCardCount(int itemID) {
		for (Item value : mSkillcardList.values()) {
			if (value.getItem_id() == itemID)
				return value.getItemCount();
		}

		return 0;
	}

	/**
	 * id is used as a serial key; an absent key gives 0.
	 */
	public static int getConsumableHasCount(int id) {
		if (mConsumableList.containsKey((long) id)) {
			return mConsumableList.get((long) id).getItemCount();
		}

		return 0;
	}

	public static Gem getInventoryGem(long id) {
		return (Gem) mGemList.get(id);
	}

	/**
	 * Returns the serial of the first stack with that code, or -1 when none has it.
	 */
	public static long getInventoryGemIndex(int itemID) {
		for (Item value : mGemList.values()) {
			if (value.getItem_id() == itemID)
				return value.getIndex();
		}

		return -1;
	}

	public static int getGemHasCount(int id) {
		if (mGemList.containsKey((long) id)) {
			return mGemList.get((long) id).getItemCount();
		}

		return 0;
	}

	public static Item getInventorySkillcard(int itemID) {
		for (Item value : mSkillcardList.values()) {
			if (value.getItem_id() == itemID)
				return value;
		}

		return null;
	}

	public static SkillCard getInventorySkillcardValueOfIndex(long iIndex) {
		for (Item value : mSkillcardList.values()) {
			if (value.getIndex() == iIndex) {
				return (SkillCard) value;
			}
		}

		return null;
	}

	/**
	 * Compares serials, so it returns its argument when the serial is held and -1 when not.
	 */
	public static long getInventorySkillcardIndex(int itemID) {
		for (Item value : mSkillcardList.values()) {
			if (value.getIndex() == itemID)
				return value.getIndex();
		}

		return -1;
	}
	
	/**
	 * Matches the item code rather than the serial, and returns -1 when no stack has it.
	 */
	public static long getInventorySkillcardIndexForID(int itemID) {
		for (Item value : mSkillcardList.values()) {
			if (value.getItem_id() == itemID)
				return value.getIndex();
		}
		return -1;
	}

	/**
	 * Compares the serial, not the item code, and returns 0 when absent.
	 */
	public static int getSkillcardHasCount(int id) {
		for (Item value : mSkillcardList.values()) {
			if (value.getIndex() == (long) id) {
				return value.getItemCount();
			}
		}

		return 0;
	}

	public static int getSkillcardCountByGrade(int grade) {
		int count = 0;
		for (Item value : mSkillcardList.values()) {
			if (value.getGrade() == grade) {
				count += value.getItemCount();
			}
		}
		return count;
	}

	/**
	 * Newest first: a larger lastAddedDate sorts earlier, and equal dates tie.
	 */
	private static class DateSorter implements Comparator<Item> {
		@Override
		public int compare(Item left, Item right) {
			if (left.lastAddedDate == right.lastAddedDate) {
				return 0;
			}
			if (left.lastAddedDate < right.lastAddedDate) {
				return 1;
			}
			return -1;
		}
	}

	/**
	 * The higher weaponType sorts first; equal types tie.
	 */
	private static class WeaponTypeSorter implements Comparator<Weapon2> {
		@Override
		public int compare(Weapon2 left, Weapon2 right) {
			if (left.weaponType == right.weaponType) {
				return 0;
			}
			if (left.weaponType < right.weaponType) {
				return 1;
			}
			return -1;
		}
	}

	public static int getSoulStoneGoldPrice() {
		return GOLD_PRICE_SOUL_STONE;
	}

	/**
	 * Sorts a copy, so the map order is unchanged.
	 */
	public static Collection<Item> getInventorySoulStoneList(int sortMode) {
		ItemComparator sorter = new ItemComparator();
		sorter.setSortMode(sortMode);

		List<Item> listGrid = new ArrayList<Item>(mSoulStoneList.values());
		Collections.sort(listGrid, sorter);
		
		return listGrid;
	}

	/**
	 * A live view of the current map instance. initItemDataList_New clears that instance and
	 * installs a new one, so a view taken before then goes empty.
	 */
	public static Collection<Item> getInventorySoulStoneListNoSort() {
		return mSoulStoneList.values();
	}

	public static Collection<SoulStone> getConsumableSoulStoneList(int sortMode) {
		return mSoulStoneListConsumable.values();
	}

	/**
	 * Reads the consumable stored under serial key 25, and gives 0 when none is held.
	 */
	public static int getConquerCount() {
		int count = 0;

		if (mConsumableList.containsKey(25L)) {
			count = mConsumableList.get(25L).getItemCount();
		}

		return count;

	}

	/**
	 * Each material becomes an EnchantItem with itemType 1000, the code initItemDataList files
	 * materials under. A null or empty map gives an empty list.
	 */
	public static ArrayList<EnchantItem> getEnchantItemList() {
		ArrayList<EnchantItem> enchantItemList = new ArrayList<EnchantItem>();

		if (mMaterialList != null && mMaterialList.size() > 0) {

			for (Item value : mMaterialList.values()) {

				Material materialItem = (Material) value;
				EnchantItem enchantItem = new EnchantItem();
				enchantItem.itemType = 1000;
				enchantItem.itemID = materialItem.getItem_id();
				enchantItem.iconID = materialItem.imgIndex;
				enchantItem.itemStar = materialItem.star;
				enchantItem.itemCount = materialItem.getItemCount();
				enchantItem.enchantPoint = materialItem.enchantPoint;

				enchantItemList.add(enchantItem);
			}

		}

		return enchantItemList;
	}

	/**
	 * Returns -100 when no soul stone has the serial; that is below any non-negative count it gets
	 * compared with.
	 */
	public static int getSoulStoneCount(long iIndex) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == iIndex) {
				return value.getItemCount();
			}
		}
		return -100;
	}

	/**
	 * Searches mAllItemList, not mSoulStoneList, so any item serial matches; returns -100 when
	 * absent.
	 */
	public static int getSoulStoneGrade(long iIndex) {
		for (Item value : mAllItemList.values()) {
			if (value.getIndex() == iIndex) {
				return value.getGrade();
			}
		}
		return -100;
	}

	/**
	 * Returns -100 when the serial is not pending.
	 */
	public static int getSoulStoneConsumableCount(int iIndex) {
		if (mSoulStoneListConsumable.containsKey((long) iIndex)) {
			return mSoulStoneListConsumable.get((long) iIndex).getItemCount();
		}

		return -100;
	}

	public static int getSoulStoneCountValueOfIndex(int iIndex) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == iIndex) {
				return value.getItemCount();
			}
		}
		return -100;
	}

	public static boolean checkSoulStoneID(int iID) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getItem_id() == iID) {
				return true;
			}
		}
		return false;
	}

	public static Item getSoulStone(int iIndex) {
		if (mSoulStoneList.containsKey((long) iIndex)) {
			return mSoulStoneList.get((long) iIndex);
		}

		return null;
	}

	public static int getSoulStoneID(long iIndex) {
		if (mSoulStoneList.containsKey(iIndex)) {
			return mSoulStoneList.get(iIndex).getItem_id();
		}
		return -100;
	}

	/**
	 * Returns true as soon as one stack holds at least ChtDataManager.getNeedSoulStone(grade - 1);
	 * for example, grade 3 uses entry 2. Returns false for an empty map or when no stack
	 * qualifies.
	 */
	public static boolean isEnableSummon() {
		for (Item value : mSoulStoneList.values()) {
			int soulStoneGrade = getSoulStoneGrade(value.getIndex());
			int count = ChtDataManager.getNeedSoulStone(soulStoneGrade - 1);
			if (getSoulStoneCount(value.getIndex()) >= count) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkSoulStoneIndex(int index) {
		if (mSoulStoneList.containsKey((long) index)) {
			return true;
		}
		return false;
	}

	public static SoulStone getSoulStoneInfo(int item_id) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getItem_id() == item_id) {
				return (SoulStone) value;
			}
		}
		return null;
	}

	public static SoulStone getSoulStoneValueOfIndex(int iIndex) {
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == iIndex) {
				return (SoulStone) value;
			}
		}
		return null;
	}

	public static SoulStone getSoulStoneConsumableValueOfIndex(int iIndex) {
		for (SoulStone value : mSoulStoneListConsumable.values()) {
			if (value.getIndex() == iIndex) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Merges every pending stone into mSoulStoneList through addConsumableSoulStone, then empties
	 * the pending map. The merge writes to a different map, so iterating the pending values
	 * meanwhile does not disturb the loop.
	 */
	public static void resetSoulStoneList() {
		Logger.log("InventoryManager.resetSoulStoneList()");

		for (SoulStone value : mSoulStoneListConsumable.values()) {

			System.out.println(">>> n=0 itemCount="+ value.getItemCount() + 
					" item_id=" + value.getItem_id()+
					" iIndex=" + value.getIndex());
			addConsumableSoulStone(value, value.getItemCount());

		}
		mSoulStoneListConsumable.clear();
		Logger.log("InventoryManager.resetSoulStoneList()  size="
				+ mSoulStoneListConsumable.size());
	}

	/**
	 * A stack with the same serial gains addCount; otherwise the passed object itself moves into
	 * mSoulStoneList with count addCount.
	 */
	public static void addConsumableSoulStone(SoulStone item, int addCount) {
		boolean existItem = false;
		for (Item value : mSoulStoneList.values()) {
			if (value.getIndex() == item.getIndex()) {
				existItem = true;
System.out.println("> 이미 보유하고 있는 소울스톤에 현재 소울 스톤을 더한다.(개수만 증가) item_id="+item.getItem_id()+
		" itemCount="+item.getItemCount() );
System.out.println("> soulStone.iIndex="+value.getIndex()+
" item.iIndex="+item.getIndex() );
				value.setItemCount(value.getItemCount() + addCount);
				value.lastAddedDate = System.currentTimeMillis();
				break;
			}
		}

		if (existItem == false) {
			System.out.println(" 소울스톤을 추가한다 item_id="+item.getItem_id()+
					" itemCount="+item.getItemCount() );
			item.setItemCount(addCount);
			item.server_id = GEM_FILE_NAME_PREFIX + item.getItem_id();
			item.lastAddedDate = System.currentTimeMillis();
			mSoulStoneList.put(
					item.getIndex(),
					item);
		}
	}

	public static void showSoulStoneList() {
		
		
		Logger.log("showSoulStoneList   mSoulStoneList.size():" + mSoulStoneList.size());
		for (Item value : mSoulStoneList.values()) {
			System.out.println(">> item_id=" + value.getItem_id()
							+ " itemCount=" + value.getItemCount()
							+ " iIndex=" + value.getItemCount()
							+ " soulStone.grade="
							+ value.getGrade()
					);
		}
	}

	/**
	 * Matches both item code and grade, and returns 0 when no stack has both.
	 */
	public static int getSoulStoneNum(int ID, int grade) {

		for (Item value : mSoulStoneList.values()) {
			if (value.getItem_id() == ID && value.getGrade() == grade)
				return value.getItemCount();
		}

		return 0;
	}

	public static SoulStone getSoulStone(int ID, int grade) {

		for (Item value : mSoulStoneList.values()) {
			if (value.getItem_id() == ID && value.getGrade() == grade) {
				return (SoulStone) value;
			}
		}

		return null;
	}

	/**
	 * Takes the last decimal digit of character column 35: 30012 gives 2.
	 */
	public static int getSoulStoneMaxTroops(int type, int state) {
		return ChtDataManager.getChtData(type, 35) % 10;
	}

	/**
	 * Integer division keeps the digits above the fourth: 30012 / 10000 gives 3.
	 */
	public static int getSoulStoneProperty(int type, int state) {
		return ChtDataManager.getChtData(type, 35) / 10000;
	}

	public static void showSoulStoneCount() {
		Logger.log("showSoulStoneCount   mSoulStoneList.size():"
				+ mSoulStoneList.size());
	}

	/**
	 * Counts pending entries, not units.
	 */
	public static int getSoulStoneConsumableCount(){
		return mSoulStoneListConsumable.size();
	}

	/**
	 * Returns the map itself, not a copy, so changes a caller makes reach the inventory.
	 */
	public static HashMap<Long, Item> getSoulStoneHashMap(){
		return mSoulStoneList;
	}
	
	public static int getEssenceCodeByJobID(int JobID){
		return StaticTables.consumedItemInfo.getByJobID(JobID).ItemCode;
	}
	
	/**
	 * A linear search through the list of new weapon serials.
	 */
	public static boolean isNewWeapon(long itemSN) {
		return newWeaponIndexList.indexOf(Long.valueOf(itemSN)) != -1;
	}
	
	/**
	 * Returns the count of the first matching essence stack in iteration order.
	 */
	public static int getEssenceCountByJobID(int JobID){
		for(Item value : mConsumableList.values()){
			if(value.type_ == ItemType.ESSENCE.getIndex() && value.ItemClass == JobID){
				return value.getItemCount();
			}
		}
		return 0;
	}
	
	// 조건에 맞는 마지막 정수 아이템을 반환한다.
	public static Item getEssenceByJobID(int JobID){
		// The order is HashMap iteration order, so "last" means last visited, not most recently
		// added.
		Item result = null;
		for(Item value : mConsumableList.values()){
			if(value.type_ == ItemType.ESSENCE.getIndex() && value.ItemClass == JobID){
				result = value;
			}
		}
		return result;
	}
	
	public static void clearNewWeapons(){
		newWeaponIndexList.clear();
	}
	

	/**
	 * The list holds characters first, then goods, then items. changedCounts is compared with the
	 * counts held now, so this runs before updateItemCount applies them.
	 */
	public static List<Reward> createRewards(List<CharDto> characterList, int food, int gold, int jewel, int heartPoint, int honorPoint, int heroPoint, List<ItemDto> items, List<ItemCountDataDto> changedCounts) {
		List<Reward> rewards = new ArrayList<Reward>();
		// 캐릭터
		rewards.addAll(createRewards(characterList));
		// 재화 
		rewards.addAll(createRewards(food, gold, jewel, heartPoint, honorPoint, heroPoint));
		// 아이템 
		rewards.addAll(createRewards(items, changedCounts));

		return rewards;
	}
	
	/**
	 * One reward per character, with rewardType 4, type -1 and count 1; a null list throws
	 * NullPointerException.
	 */
	public static List<Reward> createRewards(List<CharDto> characterList) {
		List<Reward> rewards = new ArrayList<Reward>();

		for (CharDto dto : characterList) {
			Reward reward = new Reward();
			reward.rewardType = 4;
			reward.type = -1;
			reward.grade = dto.CharGradeLevel;
			reward.code = dto.CharCode;
			reward.count = 1;

			rewards.add(reward);
		}

		return rewards;
	}

	// 같은 종류와 코드의 아이템은 하나의 보상으로 합친다.
	public static List<Reward> createRewards(List<ItemDto> items, List<ItemCountDataDto> changedCounts) {
		// The merge key is type plus code; the first entry keeps its grade and itemSN and later
		// counts are added to it. Two entries of code 7 with counts 2 and 3 give one reward with
		// count 5. Neither list may be null.
		List<Reward> rewards = new ArrayList<Reward>();

		if (items.size() > 0) {
			for (ItemDto itemDto : items) {
				boolean isNewItem = true;

				for (Reward r : rewards) {
					if (r.type == itemDto.itemType && r.code == itemDto.ItemCode) {
						r.count += itemDto.ItemCount;
						isNewItem = false;
						break;
					}
				}

				if (isNewItem) {
					Reward reward = new Reward();
					reward.rewardType = 3;
					reward.type = itemDto.itemType;
					reward.code = itemDto.ItemCode;
					reward.grade = itemDto.ItemGradeLevel;
					reward.count = itemDto.ItemCount;
					reward.itemSN = itemDto.getItemSN();

					rewards.add(reward);
				}
			}
		}

		// Only growth against the held count produces a reward: held 4 and reported 9 gives 5.
		// Equal or lower counts and serials not held add nothing.
		if (changedCounts.size() > 0) {
			for (ItemCountDataDto changedCount : changedCounts) {
				Item item = getItem(changedCount.getItemSN());
				if (item == null) {
					System.out.println("null");
					continue;
				} else if (item.getItemCount() < changedCount.ItemCount) {
					Reward reward = new Reward();
					reward.rewardType = 3;
					reward.type = item.type_;
					reward.code = item.getItem_id();
					reward.grade = item.getGrade();
					reward.count = changedCount.ItemCount - item.getItemCount();

					rewards.add(reward);
				} else if (item.getItemCount() == changedCount.ItemCount) {
					System.out.println("null");
				} else {
					System.out.println("null");
				}
			}
		}

		return rewards;
	}
	
	/**
	 * Passing -1 for the three point kinds fails their > 0 checks, so no reward is made for them.
	 */
	public static List<Reward> createRewards(int food, int gold, int jewel) {
		return createRewards(food, gold, jewel, -1, -1, -1);
	}
	
	/**
	 * Returns the first changed count higher than the held one, or null; like createRewards, it
	 * has to run before the new counts are stored.
	 */
	public static ItemCountDataDto getAddedItem(List<ItemCountDataDto> changedCounts) {
		for (ItemCountDataDto changedCount : changedCounts) {
			Item item = InventoryManager.getItem(changedCount.getItemSN());
			if (item == null)
				continue;
			if (changedCount.ItemCount > item.getItemCount()) {				
				return changedCount;
			}
		}

		return null;
	}
	
	/**
	 * Each positive amount becomes one rewardType 2 reward, in the fixed order food, gold,
	 * crystal, heart, honor, hero; zero or negative amounts are skipped.
	 */
	public static List<Reward> createRewards(int food, int gold, int jewel, int heartPoint, int honorPoint, int heroPoint) {
		List<Reward> rewards = new ArrayList<Reward>();

		if (food > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.Food.getIndex();
			reward.count = food;

			rewards.add(reward);
		}

		if (gold > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.Gold.getIndex();
			reward.count = gold;

			rewards.add(reward);
		}

		if (jewel > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.Crystal.getIndex();
			reward.count = jewel;

			rewards.add(reward);
		}
		
		if (heartPoint > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.HeartPoint.getIndex();
			reward.count = heartPoint;

			rewards.add(reward);
		}
		
		if (honorPoint > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.HonorPoint.getIndex();
			reward.count = honorPoint;

			rewards.add(reward);
		}

		if (heroPoint > 0) {
			Reward reward = new Reward();
			reward.rewardType = 2;
			reward.type = GoodsType.HeroPoint.getIndex();
			reward.count = heroPoint;

			rewards.add(reward);
		}

		return rewards;
	}

	/**
	 * Counts entries, not units, and leaves out soul stones. Only items with IsEquipped of 0 or
	 * less are returned; the equipped count is only printed. Example: 10 non-soul-stone items, 3
	 * of them equipped, gives 7.
	 */
	public static int getInventoryItemCount() {
		int count_1 = 0;
		int count_2 = 0;
		
		for (Item value : mAllItemList.values()) {
			if (value.type_ != ItemType.SOULSTONE.getIndex()) {
				if (value.IsEquipped > 0) {
					count_1++;
				} else {
					count_2++;
				}
			}
		}
		System.out.println(count_1);
		return count_2;
	}

	public static int getInventorySoulStoneCount() {
		int count = 0;
		for (Item value : mAllItemList.values()) {
			if (value.type_ == ItemType.SOULSTONE.getIndex()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The inventory counts as full once the count reaches the size: size 100 with 100 unequipped
	 * items gives true.
	 */
	public static boolean IsInventoryOver() {
		if (getInventoryItemCount() >= UserData.getItemInventorySize()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean IsSoulstoneInventoryOver() {
		if (getInventorySoulStoneCount() >= UserData.getSoulInventorySize()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A character box checks only troop storage, and a pack box needs item space, soul stone space
	 * and troop storage all free. A soul stone or soul stone box checks only soul stone space, and
	 * any other type checks item space.
	 */
	public static boolean IsEnableAddInventory(int type) {
		if (type == ItemType.CHARACTER_BOX.getIndex()) {
			return !TroopManager.isTroopStorageFull();
		} else if (type == ItemType.PACK_BOX.getIndex()) {
			if (IsInventoryOver() || IsSoulstoneInventoryOver() || TroopManager.isTroopStorageFull()) {
				return false;
			} 
		} else if (type == ItemType.SOULSTONE.getIndex() || type == ItemType.SOULSTONE_BOX.getIndex()) {
			if (IsSoulstoneInventoryOver()) {
				return false;
			} 
		} else {
			if (IsInventoryOver()) {
				return false;
			} 
		}

		return true;
	}
}
