/*
 * Holds equipment item rows and answers lookups by item code with a linear scan, so the first row
 * with a matching ItemCode wins. getWeaponData picks one numeric column by info type through
 * getWeapon, while getWeaponStringData reads its text from TextStore and not from rows.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EQUIPMENT_ITEM_INFO {
	public class EquipmentItemInfo {
		public int infocode;	
		public int ItemCode;	
		public int IsUsed;	
		public int ItemClass;	
		public int EquippedPart;	
		public int MajorWeaponType;	
		public int MinorWeaponType;	
		public int ItemType;	
		public int ItemGradeLevel;	
		public int ItemSellType;	
		public int ItemSellCount;	
		public int BaseAbilityType;	
		public int MinBaseAbility;	
		public int MaxBaseAbility;	
		public int OptionCode;	
		/**
		 * Effect codes default to -1 instead of 0 until assigned.
		 */
		public int EffectCode1 = -1;	
		public int EffectValue1;	
		public int EffectCode2 = -1;	
		public int EffectValue2;	
		public int EffectCode3 = -1;	
		public int EffectValue3;	
		public int EffectCode4 = -1;	
		public int EffectValue4;	
		public int GemSlot1IsUsed;	
		public int GemSlot2IsUsed;	
		public int GemSlot3IsUsed;	
		public int GemType;	
		public int SetItemCode;	
		/**
		 * True only for a positive SetItemCode, so 0 and negative codes count as no set.
		 */
		public boolean isSetItem() { return SetItemCode > 0; }
	}

    List<EquipmentItemInfo> rows = new ArrayList<EquipmentItemInfo>();

    /**
     * Maps infoType to one column: 3 gives EquippedPart, 5 ItemGradeLevel, 6 ItemSellCount, 8
     * BaseAbilityType and 20 GemType, while 1, 4, 7, 9 and unlisted types return 0. For example,
     * type 5 on a row with ItemGradeLevel 3 gives 3.
     */
    public int getWeaponData(int itemCode, int infoType) {
        EquipmentItemInfo data = getWeapon(itemCode);
        int nData = 0;

        if (1 == infoType) {
        } else if (3 == infoType) {
            nData = data.EquippedPart;
        } else if (4 == infoType) {
        } else if (5 == infoType) {
            nData = data.ItemGradeLevel;
        } else if (6 == infoType) {
            nData = data.ItemSellCount;
        } else if (7 == infoType) {
        } else if (8 == infoType) {
            nData = data.BaseAbilityType;
        } else if (9 == infoType) {
        } else if (10 == infoType || 11 == infoType || 12 == infoType || 13 == infoType
                || 14 == infoType || 15 == infoType || 16 == infoType || 17 == infoType) {
            // info types 10 to 17 always report -1
            nData = -1;
        } else if (20 == infoType) {
            nData = data.GemType;
        }

        return nData;
    }

    /**
     * Returns the first row whose ItemCode equals weaponCode, or null if none does.
     */
    public EquipmentItemInfo getWeapon(int weaponCode) {
        Iterator<EquipmentItemInfo> itWeapon = rows.iterator();

        while (itWeapon.hasNext()) {
            EquipmentItemInfo element = itWeapon.next();

            if (element.ItemCode == weaponCode)
                return element;
        }

        return null;
    }

    /**
     * Only stringType 0 reads a field, which is L1 of the TextStore entry, and every other type
     * returns the initial value.
     */
    public String getWeaponStringData(int weaponCode, int stringType) {
        String sData = "";
        TextData data = TextStore.getEquipmentItemInfo(weaponCode);

        if ( stringType == 0 ) {
            sData = data.L1;
        }

        return sData;
    }

    /**
     * Builds a fresh list on each call in rows order and keeps any duplicate codes.
     */
    public ArrayList<Integer> getWeaponIDs() {
        ArrayList<Integer> IDList = new ArrayList<Integer>();

        Iterator<EquipmentItemInfo> itWeapon = rows.iterator();

        while ( itWeapon.hasNext() ) {
            EquipmentItemInfo element = itWeapon.next();
            IDList.add(element.ItemCode);
        }

        return IDList;
    }

	/**
	 * Returns the backing list itself, so changes made through it alter later lookups.
	 */
	public List<EquipmentItemInfo> getRows() { return rows; }

}
