/*
 * Mirrors a full item record sent as JSON with short keys, which Gson maps through SerializedName;
 * it covers enchant, gem slots, options, equip state and grade. convertToItem reads itemType and
 * hands off to one of five builders, and each builder passes this whole object to a game item
 * constructor, so that constructor decides which fields it uses. Types that match no branch yield
 * null.
 */
package com.talsano.mysticheroes.google.network.dto.item;

import com.aw.item.Consumables;
import com.aw.item.Gem;
import com.aw.item.Item;
import com.aw.item.SkillCard;
import com.aw.item.SoulStone;
import com.aw.item.Weapon2;
import com.talsano.mysticheroes.google.type.ItemType;
import com.google.gson.annotations.SerializedName;

public class ItemDto {

	@SerializedName("ISN")
	public long ItemSN;

	@SerializedName("IC")
	public int ItemCode;

	/**
	 * Compared against ItemType indices in convertToItem; the lowercase name applies only in Java,
	 * while the JSON key is IT.
	 */
	@SerializedName("IT")
	public int itemType;

	@SerializedName("IEP")
	public int ItemEnchantPoint;

	@SerializedName("IEL")
	public int ItemEnchantLevel;

	@SerializedName("ICT")
	public int ItemCount;

	@SerializedName("EGC1")
	public int EquippedGemCode1;

	@SerializedName("EGC2")
	public int EquippedGemCode2;

	@SerializedName("EGC3")
	public int EquippedGemCode3;

	@SerializedName("ECSN")
	public long EquippedCharSN;

	@SerializedName("BA")
	public int BaseAbility;

	@SerializedName("OSID")
	public int OptionSetID;

	@SerializedName("OV1")
	public int OptionValue1;

	@SerializedName("OV2")
	public int OptionValue2;

	@SerializedName("OV3")
	public int OptionValue3;

	@SerializedName("OV4")
	public int OptionValue4;

	@SerializedName("IGL")
	public int ItemGradeLevel;

	@SerializedName("IE")
	public int IsEquipped;

	@SerializedName("EP")
	public int EquippedPart;

	@SerializedName("GS1IL")
	public int GemSlot1IsLocked;

	@SerializedName("GS2IL")
	public int GemSlot2IsLocked;

	@SerializedName("GS3IL")
	public int GemSlot3IsLocked;

	public long getItemSN() {
		return ItemSN;
	}

	public long getEquippedCharSN() {
		return EquippedCharSN;
	}

	public Item convert() {
		return null;
	}

	/**
	 * A chain of equality checks picks the builder; for example, an itemType equal to the index of
	 * ItemType.GEM goes to convertToGem and comes back as a Gem. Callers must handle null for
	 * unmatched types.
	 */
	public Item convertToItem() {

		Item item = null;

		// Main, sub and defense weapons and accessories all become Weapon2.
		if (itemType == ItemType.MAIN_WEAPON.getIndex() || itemType == ItemType.SUB_WEAPON.getIndex()
				|| itemType == ItemType.DEFENSE_WEAPON.getIndex() || itemType == ItemType.ACCESSORY.getIndex()) {			
			item = convertToWeapon();
		} else if (itemType == ItemType.GEM.getIndex()) {
			item = convertToGem();
		}
		else if (itemType == ItemType.SKILLCARD.getIndex()) {
			item = convertToSkillCard();
		}
		else if (itemType == ItemType.ESSENCE.getIndex() 
				|| itemType == ItemType.POTION.getIndex() 
				|| itemType == ItemType.WEAPON_UPGRADE_STONE.getIndex() 
				|| itemType == ItemType.UPGRADE_MATERIAL.getIndex()) {
			// Essence, potion, weapon upgrade stone and upgrade material all share the Consumables
			// class.
			item = convertToConsumable();
		}
        else if (itemType == ItemType.SOULSTONE.getIndex()) {
            item = convertToSoulStone();
        }

		return item;
	}

	/**
	 * Each convertTo method builds a new object on every call; nothing is cached.
	 */
	public Weapon2 convertToWeapon() {

		return new Weapon2(this);
	}
	
	public Gem convertToGem() {

		return new Gem(this);
	}
	
	public SkillCard convertToSkillCard() {
		
		return new SkillCard(this);
	}
	
	public Consumables convertToConsumable() {
		
		return new Consumables(this);
	}

    public SoulStone convertToSoulStone() {

        return new SoulStone(this);
    }

}
