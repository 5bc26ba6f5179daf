package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ITEM_GRADE_LEVELUP_COST {
	public class ItemGradeLevelupCost {
		public int	ItemGradeLevel;	//	아이템 등급 단계
		public int	MaxEnchantLevel;	//	이 등급단계까지 도달 가능한 최대 강화 레벨
		public int	MaxOptionCount;	//	아이텝 등급 단계의 최대 옵션 수
		public int	ConsumedItemType;	//	승급을 하기 위해 필요한 아이템의 타입
		public int	ConsumedItemCount;	//	승급을 하기 위해 필요한 아이템의 갯수
		public int	ConsumedGold;	//	승급을 하기 위해 필요한 골드
	}
	List<ItemGradeLevelupCost> rows = new ArrayList<ItemGradeLevelupCost>();

    /**
     * Returns the promotion cost row for this grade step, or null when the grade is not in the
     * table. Callers must check for null before reading the costs.
     */
    public ItemGradeLevelupCost get(int itemGradeLevel) {
        Iterator<ItemGradeLevelupCost> itCost = rows.iterator();

        while (itCost.hasNext()) {
            ItemGradeLevelupCost element = itCost.next();

            if (element.ItemGradeLevel == itemGradeLevel)
                return element;
        }

        return null;
    }
}
