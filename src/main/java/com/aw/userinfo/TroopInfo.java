/*
 * Extends the character record with the items it has equipped and computes its battle stats from
 * them. setData fills the fields from a CharDto and picks this troop's items out of a shared
 * collection by troopIndex. equipItem, equipClearItem and getTroopEnableItemEquipSlotIndex then
 * change and query equipItemList slot by slot. getUnitStatus starts from ChtDataManager's default
 * stats and adds, in order, guild skills, each item's own bonus, the skill card, then set bonuses
 * counted separately for non-accessory and accessory pieces.
 */
package com.aw.userinfo;

import com.aw.event.GameEvent;
import com.aw.item.Item;
import com.aw.item.ItemVariable;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SET;
import com.talsano.mysticheroes.google.data.staticTable.SkillCard_Info;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TroopInfo extends Character 
{
	/**
	 * Equipped items; slot lookups scan this list by getCurrentEquippedPart and take the first
	 * match, so each slot should hold one item.
	 */
	public List<Item> equipItemList = new ArrayList<Item>();

	public TroopInfo() 
	{
	}

	/**
	 * Sets only the index and ID; levels, skills and items stay at their defaults until setData
	 * runs.
	 */
	public TroopInfo(long _index) 
	{
		iIndex_ = _index;
		iID_ 	= UserData.getTroopInfoID(_index);
	}

	/**
	 * Removes whatever occupies the new item's slot before adding it, keeping one item per slot.
	 * It then posts equip_weapon for every equip, whatever the item type.
	 */
	public void equipItem(Item item) 
	{
		Item equipItem = getItem(item.getCurrentEquippedPart());
		if (equipItem != null) 
		{
			equipItemList.remove(equipItem);
		}

		equipItemList.add(item);
		EventManager.getInstance().postEvent(GameEvent.equip_weapon);
	}

	/**
	 * The item must already be in equipItemList, since the found item is used directly; after
	 * removal its slot is reset to -1.
	 */
	public void equipClearItem(long _itemIndex) 
	{
		Item equipItem = getEquipItem(_itemIndex);
		equipItemList.remove(equipItem);
		equipItem.setCurrentEquippedPart(-1);
	}

	public boolean isEquipSkillCard() 
	{
		// A code of -1 or lower means no card; getUnitStatus applies the card only under this same
		// test.
		return iSkillCard_ > -1;
	}

	private Item getEquipItem(long _itemIndex) 
	{
		for (Item item : equipItemList) 
		{
			if (item.getIndex() == _itemIndex) 
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Adds matching items to the existing list without clearing it. Items are matched by their
	 * troopIndex against the new CharSN.
	 */
	public void setData(CharDto tr, Collection<Item> items) 
	{
		iIndex_ 			= tr.CharSN;
		iID_ 				= tr.CharCode;
		iLevel_ 			= tr.CharLevel;
		iExp_ 				= tr.CharCurrentExp;
		iReinForce_ 		= tr.CharEnchantLevel;
		iEvolution_ 		= tr.CharGradeLevel;
		iSkillLevel0_ 		= tr.SkillLevelForSkillSlot1;
		iSkillLevel1_ 		= tr.SkillLevelForSkillSlot2;
		iSkillLevel2_ 		= tr.SkillLevelForSkillSlot3;
		iSkillLevel3_ 		= tr.SkillLevelForExtSkillSlot5;
		iSkillCard_			= tr.SkillCardCode_ForExtSkillSlot4;
		IsAccessorySlotOpened = tr.IsAccessorySlotOpened;
		
		for (Item item : items) 
		{
			if(item.troopIndex == iIndex_)
				equipItemList.add(item);
		}
	}

	public boolean isSameClass(Item item) 
	{
		int troopClass = ChtDataManager.getCharacterJobID(iID_);
		return item.isSameClass(troopClass);
	}

	/**
	 * Returns a free slot for the item, or -1. The item must match the troop's job or have
	 * ItemClass 255, and its own EquippedPart is used if that slot is empty. For a part-0 item on
	 * job 2 or 4, slot 1 is the fallback: with slot 0 filled and slot 1 empty, the result is 1.
	 */
	public int getTroopEnableItemEquipSlotIndex(Item item) 
	{
		int troopClass = ChtDataManager.getCharacterJobID(iID_);
		if (item.isSameClass(troopClass) || item.ItemClass == 255) 
		{
			if (getItem(item.EquippedPart) == null) 
			{
				return item.EquippedPart;
			}
			else 
			{
				if (item.EquippedPart == 0 && (troopClass == 2 || troopClass == 4))
				{
					Item beforeItem = getItem(1);
					if (beforeItem == null) 
					{
						return 1;
					}
				}
			}
		}
		return -1;
	}

	private Item getItem(int equippedPart) 
	{
		for (Item item : equipItemList)
		{
			if (item.getCurrentEquippedPart() == equippedPart) 
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Weapons match equipped items on both major and minor weapon type; other items match on the
	 * EquippedPart field, not the current slot.
	 */
	public List<Item> getSameTypeItems(Item item) 
	{
		List<Item> ret = new ArrayList<Item>();
		for (Item equipedItem : equipItemList)
		{
			if (ItemVariable.isWeaponItemType(item.type_)) 
			{
				if (equipedItem.MajorWeaponType == item.MajorWeaponType && equipedItem.MinorWeaponType == item.MinorWeaponType)
				{
					ret.add(equipedItem);
				}
			}
			else 
			{
				if (equipedItem.EquippedPart == item.EquippedPart) 
				{
					ret.add(equipedItem);
				}
			}
		}
		return ret;
	}

	public float[] getUnitStatus() 
	{
		return getUnitStatus(iEvolution_, iReinForce_, iLevel_);
	}

	/**
	 * Percentage bonuses below multiply values from baseStat, not the running stat, so they do not
	 * compound on earlier bonuses.
	 */
	public float[] getUnitStatus(int evolutionRank, int reinforceRank, int level) 
	{
		int troopClass = ChtDataManager.getCharacterJobIDForBattle(iID_);
		float baseStat[] = ChtDataManager.getDefaultUnitStatus(iID_, level, troopClass, evolutionRank, reinforceRank);
		float stat[]  = ChtDataManager.getDefaultUnitStatus(iID_, level, troopClass, evolutionRank, reinforceRank);

		// guild Skill.
		stat = calculateGuildSkill(baseStat, stat);

		// equipItem.
		for (Item item : equipItemList) 
		{
			stat = item.calculateCharacterStat(baseStat, stat);
		}

		// skillCard.
		if (iSkillCard_ > -1) 
		{
			stat = calculateSkillCardStat(baseStat, stat, iSkillCard_);
		}

		//SetItme & AccessoryStat.
		List<ITEM_SET.ItemSet> itemSets = StaticTables.itemSet.getRows();
		// One counter for each set row in the static table; an item's SetItemCode is matched
		// against each row's SetCode.
		List<ItemSetCount> itemCounts = new ArrayList<ItemSetCount>();
		for (ITEM_SET.ItemSet itemSet : itemSets) 
		{
			ItemSetCount count = new ItemSetCount();
			count.itemSet = itemSet;
			itemCounts.add(count);
		}
		
		for (Item item : equipItemList) 
		{
			if (item.SetItemCode > 0 && item.type_ != ItemType.ACCESSORY.getIndex()) 
			{
				for (ItemSetCount itemCount : itemCounts) 
				{
					if (item.SetItemCode == itemCount.itemSet.SetCode) 
					{
						itemCount.count++;
					}
				}
			}
		}
		
		for (ItemSetCount itemCount : itemCounts) 
		{
			// Because of the else, six or more pieces apply only the second-tier bonus: 4 pieces
			// give AddedSet1, while 6 give AddedSet2 alone.
			if (itemCount.count >= 6) 
			{
				stat = calculateSetItemStat(baseStat, stat, itemCount.itemSet.AddedSet2, itemCount.itemSet.AddedSetValue2);
			}
			else if (itemCount.count >= 3) 
			{
				stat = calculateSetItemStat(baseStat, stat, itemCount.itemSet.AddedSet1, itemCount.itemSet.AddedSetValue1);
			}
		}

		// Counters are zeroed so the same list can count accessory pieces apart from the others.
		for (ItemSetCount itemCount : itemCounts) 
		{
			itemCount.count = 0;
		}

		for (Item item : equipItemList) 
		{
			if (item.SetItemCode > 0 && item.type_ == ItemType.ACCESSORY.getIndex()) 
			{
				for (ItemSetCount itemCount : itemCounts) 
				{
					if (item.SetItemCode == itemCount.itemSet.SetCode) 
					{
						itemCount.count++;
					}
				}
			}
		}
		
		for (ItemSetCount itemCount : itemCounts) 
		{
			// Accessory sets only get the first-tier bonus, at three or more pieces.
			if (itemCount.count >= 3) 
			{
				stat = calculateSetItemStat(baseStat, stat, itemCount.itemSet.AddedSet1, itemCount.itemSet.AddedSetValue1);
			}
		}

		return stat;
	}

	/**
	 * Pairs a set table row with the number of equipped pieces in it, for one getUnitStatus call.
	 */
	public class ItemSetCount 
	{
		public ITEM_SET.ItemSet itemSet;
		public int count = 0;
	}

	/**
	 * Guild skill values 0 and 2 add flat amounts to stat[0] and stat[2], while skill 1 multiplies
	 * baseStat[18]. Values of zero or below are skipped.
	 */
	private float[] calculateGuildSkill(float[] baseStat, float[] stat) 
	{
		float mul = GuildManager.getInstance().getSkillValue(0);
		if (mul > 0) 
		{
			stat[0] += mul;
		}

		mul = GuildManager.getInstance().getSkillValue(1);
		if (mul > 0) 
		{
			stat[18] += mul * baseStat[18];
		}

		mul = GuildManager.getInstance().getSkillValue(2);
		if (mul > 0) 
		{
			stat[2] += mul;
		}

		return stat;
	}

	private float[] calculateSetItemStat(float[] baseStat, float[] stat, int setType, float mul) 
	{
		// Values arrive as percents except for types 10 and 13, which are added unchanged. For
		// example, type 1 with 10 and a baseStat[10] of 200 adds 20. Types 14 to 16 add the
		// divided value as is, and unknown types change nothing.
		if (setType != 10 && setType != 13 && mul != 0) 
			mul /= 100f;

		if (setType == 1) 
		{
			stat[10] += mul * baseStat[10];
		}
		else if (setType == 2) 
		{
			stat[12] += mul * baseStat[12];
		}
		else if (setType == 3) 
		{
			stat[11] += mul * baseStat[11];
		}
		else if (setType == 4) 
		{
			stat[0] += mul * baseStat[0];
		}
		else if (setType == 5) 
		{
			stat[6] += mul * baseStat[6];
		}
		else if (setType == 6) 
		{
			stat[4] += mul * baseStat[4];
		}
		else if (setType == 7) 
		{
			stat[2] += mul * baseStat[2];
		}
		else if (setType == 8) 
		{
			stat[24] += mul * baseStat[24];
		}
		else if (setType == 9) 
		{
			stat[7] += mul * baseStat[7];
		}
		else if (setType == 10) 
		{
			stat[17] += mul;
		}
		else if (setType == 11) 
		{
			stat[5] += mul * baseStat[5];
		}
		else if (setType == 12) 
		{
			stat[23] += mul * baseStat[23];
		}
		else if (setType == 13) 
		{
			stat[19] += mul;
		}
		else if (setType == 14) 
		{
			stat[25] += mul;
		}
		else if (setType == 15) 
		{
			stat[18] += mul;
		}
		else if (setType == 16) 
		{
			stat[27] += mul;
		}
		return stat;
	}

	private float[] calculateSkillCardStat(float[] baseStat, float[] stat, int skillCardCode) 
	{
		// The card code must exist in the table, since its row is used directly. For example, type
		// 1 with value 15 and a baseStat[0] of 1000 adds 150.
		SkillCard_Info.SkillCardInfo skillcardInfo = StaticTables.skillcardInfo.get(skillCardCode);
		int skillCardType = skillcardInfo.SkillCardType;
		float value = skillcardInfo.SkillCardValue;
		
		// types 8 and 9 are flat values, the rest are percentages
		if (skillCardType != 8 && skillCardType != 9 && value != 0) 
		{
			value /= 100f;
		}

		if (skillCardType == 1) 
		{ // UP_ALL_ATK
			stat[0] += value * baseStat[0];
		}
		else if (skillCardType == 2) 
		{ // UP_ALL_DEF
			stat[2] += value * baseStat[2];
		}
		else if (skillCardType == 3) 
		{
			stat[24] += value * baseStat[24];
		}
		else if (skillCardType == 4) 
		{
			stat[23] += value * baseStat[23];
		}
		else if (skillCardType == 5) 
		{
			stat[7] += value * baseStat[7];
		}
		else if (skillCardType == 6) 
		{
			stat[5] += value * baseStat[5];
		}
		else if (skillCardType == 7) 
		{
			stat[6] += value * baseStat[6];
		}
		else if (skillCardType == 8) 
		{
			stat[19] += value;
		}
		else if (skillCardType == 9) 
		{
			stat[17] += value;
		}
		else if (skillCardType == 10) 
		{ // SWORD_ATK
			// Types 10 to 14 apply only while a matching weapon or shield is equipped; otherwise
			// the card adds nothing.
			if (haveSword()) 
			{
				stat[0] += value * baseStat[0];
			}
		}
		else if (skillCardType == 11) 
		{ // DAGGER_ATK
			if (haveShortSword()) 
			{
				stat[0] += value * baseStat[0];
			}
		}
		else if (skillCardType == 12) 
		{ // BOW_ATK
			if (haveBow()) 
			{
				stat[0] += value * baseStat[0];
			}
		}
		else if (skillCardType == 13) 
		{ // STAFF_ATK
			if (haveWand()) 
			{
				stat[0] += value * baseStat[0];
			}
		}
		else if (skillCardType == 14) 
		{ // SHIELD_DEF
			if (haveShild()) 
			{
				stat[2] += value * baseStat[2];
			}
		}
		return stat;
	}

	/**
	 * Each have check scans every equipped item. A sword counts through either major type 1 or
	 * minor type 4, so matching one field is enough.
	 */
	private boolean haveSword() 
	{
		for (Item item : equipItemList) 
		{
			if (item.MajorWeaponType == 1 || item.MinorWeaponType == 4) 
			{
				return true;
			}
		}
		return false;
	}

	private boolean haveShortSword() 
	{
		for (Item item : equipItemList) 
		{
			if (item.MajorWeaponType == 2 || item.MinorWeaponType == 5) 
			{
				return true;
			}
		}
		return false;
	}

	private boolean haveBow() {
		for (Item item : equipItemList) 
		{
			if (item.MajorWeaponType == 3) 
			{
				return true;
			}
		}
		return false;
	}

	private boolean haveWand() 
	{
		for (Item item : equipItemList) 
		{
			if (item.MajorWeaponType == 4) 
			{
				return true;
			}
		}
		return false;
	}

	private boolean haveShild() 
	{
		for (Item item : equipItemList) 
		{
			if (item.MinorWeaponType == 1) 
			{
				return true;
			}
		}
		return false;
	}
}
