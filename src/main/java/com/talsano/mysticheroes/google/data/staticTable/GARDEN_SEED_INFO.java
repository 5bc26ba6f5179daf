package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GARDEN_SEED_INFO {
	public class GardenSeedInfo {
		public int	SeedCode;	//	씨앗 ID
		public String	SeedInfo;	//	씨앗 정보
		public String	SeedName;	//	씨앗 이름
		public int	SeedGrade;	//	씨앗 등급
		public String	TreeName;	//	나무 이름
		public int	SpineId;	//	나무에 대한 Spine Id
		public int	SuppliedItemType;	//	공급 Item Type
		public int	SuppliedItemCode;	//	공급 Item Code
		public int	SuppliedItemCount;	//	공급 Item Count
		public int	SuppliedMoney;	//	공급 Money
		public int	SupplementMode;	//	보충 모드(재생성 등)
		public int	ProductionTimeFor4_Phase;	//	4단계 생산 시간
		public int	LiveTimeFor4_Phase;	//	4단계 유지 시간
		public int	ConsumptionTypeFor2_Phase;	//	2단계 진행시 비용 Money Type
		public int	ConsumptionCountFor2_Phase;	//	2단계 진행시 비용 Money Count
		public int	ConsumptionTypeFor3_Phase;	//	3단계 진행시 비용 Money Type
		public int	ConsumptionCountFor3_Phase;	//	3단계 진행시 비용 Money Count
		public int	ConsumptionTypeForQuick4_Phase;	//	4단계 Instant 생산시 비용 Money Type
		public int	ConsumptionCountForQuick4_Phase;	//	4단계 Instant 생산시 비용 Money Count
		public int	ConsumptionTypeForRevival;	//	회생시 비용 Money Type
		public int	ConsumptionCountForRevival;	//	회생시 비용 Money Count
		public int	ConsumptionTimeFor1_Phase;	//	1단계 진행시 시간(분)
	}
	public List<GardenSeedInfo> rows = new ArrayList<GardenSeedInfo>();

    /**
     * Linear scan that returns null for an unknown seed code.
     */
    public GardenSeedInfo get(int seedCode) {
        Iterator<GardenSeedInfo> itGardenSeedInfo = rows.iterator();

        while (itGardenSeedInfo.hasNext()) {
            GardenSeedInfo element = itGardenSeedInfo.next();

            if (element.SeedCode == seedCode)
                return element;
        }

        return null;
    }

    /**
     * Sorts rows in place by ascending SeedCode. Collections.sort is stable, so rows sharing a
     * code keep their load order, and get still returns the earliest of them.
     */
    public void sort() {
        GardenSeedInfoCompare gardenSeedCompare = new GardenSeedInfoCompare();
        Collections.sort(rows, gardenSeedCompare);
    }

    static class GardenSeedInfoCompare implements Comparator<GardenSeedInfo> {

        /**
         * Uses explicit comparisons instead of subtraction, which could overflow. For example,
         * MAX_VALUE minus -1 wraps to a negative result and would misorder the rows.
         */
        @Override
        public int compare(GardenSeedInfo o1, GardenSeedInfo o2) {
            if(o1.SeedCode > o2.SeedCode){
                return 1;
            }else if(o1.SeedCode == o2.SeedCode){
                return 0;
            }else{
                return -1;
            }
        }
    }
}
