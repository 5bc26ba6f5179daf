/*
 * Keeps enchant cost rows keyed by grade level and enchant level. Two linear-scan lookups each
 * return the first matching row or null.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ITEM_ENCHANT_LEVELUP_COST {
	public class ItemEnchantLevelupCost {
		public int	GradeLevel;	//	등급단계
		public int	EnchantLevel;	//	강화레벨
		public int	ConsumedPoint;	//	레벨업을 위해 소모되는 포인트
		public int	ConsumedGold;	//	레벨업을 위해 소모되는 골드
		public int	ConsumedTotalPoint;	//	해당레벨 달성을 위해 소모되는 총 소모 포인트
	}
	List<ItemEnchantLevelupCost> rows = new ArrayList<ItemEnchantLevelupCost>();

    public ItemEnchantLevelupCost get(int gradeLevel, int enchantLevel) {
        Iterator<ItemEnchantLevelupCost> itEnchant = rows.iterator();

        while (itEnchant.hasNext()) {
            ItemEnchantLevelupCost element = itEnchant.next();

            if (element.GradeLevel == gradeLevel && element.EnchantLevel == enchantLevel)
                return element;
        }

        return null;
    }
    /**
     * Matches GradeLevel only, so it returns whichever row of that grade comes first in rows,
     * whatever its EnchantLevel. With rows (2,1) then (2,0), get(2) gives the (2,1) row.
     */
    public ItemEnchantLevelupCost get(int gradeLevel) {
        Iterator<ItemEnchantLevelupCost> itEnchant = rows.iterator();

        while (itEnchant.hasNext()) {
            ItemEnchantLevelupCost element = itEnchant.next();

            if (element.GradeLevel == gradeLevel)
                return element;
        }

        return null;
    }
}
