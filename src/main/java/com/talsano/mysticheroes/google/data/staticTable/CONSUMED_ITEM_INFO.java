/*
 * Holds consumable item rows and answers lookups on them by item code, by ItemClass, by SkillCode
 * and by a numeric column selector. Every lookup is a linear scan in list order. Display text
 * comes from TextStore rather than from these rows.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.ArrayList;
import java.util.List;

public class CONSUMED_ITEM_INFO {

	public class ConsumedItemInfo
	{
		public int ItemCode;
		public int ItemType;
		public int ItemClass;
		public int UseType;
	    public int UseValue;
	    public int ItemGradeLevel;
	    public int ItemSellType;
	    public int ItemSellCount;
	    public int GemType;
        public int SkillCode;
	}
	
	public List<ConsumedItemInfo> rows = new ArrayList<ConsumedItemInfo>();

	
	/**
	 * Returns the first row with this ItemCode, or null.
	 */
	public ConsumedItemInfo get(int itemcode)
	{
		for(ConsumedItemInfo info : rows)
        {
	           if(info.ItemCode==itemcode)
	           {
                    return info;
	           }
        }
        return null;
	}

    /**
     * Matches on ItemClass, so when several items share a class only the first in list order is
     * returned. Returns null if none matches.
     */
    public ConsumedItemInfo getByJobID(int jobID)
    {
        for(ConsumedItemInfo info : rows)
        {
            if(info.ItemClass==jobID)
            {
                return info;
            }
        }
        return null;
    }

    /**
     * Finds a row for itemCode, then picks a field by column: 1 gives 0, 4 and 5 give GemType, 28
     * gives ItemClass, 2 gives ItemType, and 7 and 9 give ItemSellCount. Example: column 9 returns
     * ItemSellCount. An unknown item code returns -1. A column outside this set also ends in -1,
     * because every row with that code falls through the same branches.
     */
    public int getConsumableData(int itemCode, int column)
    {
        for(ConsumedItemInfo info : rows)
        {
            if(info.ItemCode != itemCode)
                continue;

            if(1 == column)
            {
                return 0;
            }
            else if(4 == column)
            {
                return info.GemType;
            }
            else if (5 == column) {
                return info.GemType;
            }

            else if( 28 == column)
            {
                return info.ItemClass;
            }
            else if(2 == column)
            {
                return info.ItemType;
            }
            else if(7 == column ||
                    9 == column)
            {
                return info.ItemSellCount;
            }
        }
        return -1;
    }

    /**
     * Returns the L2 text from TextStore's entry for the item code.
     */
    public String getConsumableStringData(int itemCode, int column)
    {
        return TextStore.getConsumedItemInfo(itemCode).L2;
    }

	/**
	 * Gives the live list, so changes made by the caller affect every lookup here.
	 */
	public List<ConsumedItemInfo> getRows() 
	{
		return rows;
	}

	/**
	 * Performs the same search as get; used internally by getConsumableType.
	 */
	private ConsumedItemInfo getConsumableItemInfo(int itemcode) {
		for(ConsumedItemInfo info : rows)
        {
	           if(info.ItemCode==itemcode)
	           {
                    return info;
	           }
        }
        return null;
	}

	/**
	 * The item code must exist in rows: the row is dereferenced directly, so an unknown code
	 * throws NullPointerException instead of returning a sentinel.
	 */
	public int getConsumableType(int itemcode) {
		return getConsumableItemInfo(itemcode).ItemType;
	}

    /**
     * Returns the ItemCode of the first row whose SkillCode matches, or -1 when no item carries
     * that skill.
     */
    public int getSkillCardID(int skillCode) {
        for(ConsumedItemInfo info : rows)
        {
            if(info.SkillCode==skillCode)
            {
                return info.ItemCode;
            }
        }
        return -1;
    }
}
