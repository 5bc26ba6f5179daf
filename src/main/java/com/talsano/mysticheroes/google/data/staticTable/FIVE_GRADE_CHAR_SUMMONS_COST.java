package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FIVE_GRADE_CHAR_SUMMONS_COST {
	/**
	 * One row per summoned hero. It lists the item and paid currency consumed, plus up to five
	 * material heroes, each with a required grade and enchant level.
	 */
	public class FiveGradeCharSummonsCost {
		public int	SummonedCharCode;	//	소환할 영웅
		public int	ConsumedItemType;	//	소모되는 아이템 타입
		public int	ConsumedItemCode;	//	소모되는 아이템 ID
		public int	ConsumedItemCount;	//	소모되는 아이템 갯수
		public int	ConsumedGoodsType;	//	소모되는 유료재화 타입
		public int	ConsumedGoodsCount;	//	소모되는 유료재화 갯수
		public int	MatCharCode1;	//	재료로 사용될 영웅1
		public int	MatCharGradeLevel1;	//	재료로 사용될 영웅1의 진화 단계
		public int	MatCharEnchantLevel1;	//	재료로 사용될 영웅1의 강화 레벨
		public int	MatCharCode2;	//	재료로 사용할 영웅2
		public int	MatCharGradeLevel2;	//	재료로 사용될 영웅2의 진화 단계
		public int	MatCharEnchantLevel2;	//	재료로 사용될 영웅2의 강화 레벨
		public int	MatCharCode3;	//	재료로 사용할 영웅3
		public int	MatCharGradeLevel3;	//	재료로 사용될 영웅3의 진화 단계
		public int	MatCharEnchantLevel3;	//	재료로 사용될 영웅3의 강화 레벨
		public int	MatCharCode4;	//	재료로 사용할 영웅4
		public int	MatCharGradeLevel4;	//	재료로 사용될 영웅4의 진화 단계
		public int	MatCharEnchantLevel4;	//	재료로 사용될 영웅4의 강화 레벨
		public int	MatCharCode5;	//	재료로 사용할 영웅5
		public int	MatCharGradeLevel5;	//	재료로 사용될 영웅5의 진화 단계
		public int	MatCharEnchantLevel5;	//	재료로 사용될 영웅5의 강화 레벨
	}
	public List<FiveGradeCharSummonsCost> rows = new ArrayList<FiveGradeCharSummonsCost>();

    /**
     * Linear scan by SummonedCharCode. Returns the first matching row, or null if the hero has no
     * summon cost.
     */
    public FiveGradeCharSummonsCost get(int summonedCharCode) {
        Iterator<FiveGradeCharSummonsCost> itEnchant = rows.iterator();

        while (itEnchant.hasNext()) {
            FiveGradeCharSummonsCost element = itEnchant.next();

            if (element.SummonedCharCode == summonedCharCode)
                return element;
        }

        return null;
    }
}
