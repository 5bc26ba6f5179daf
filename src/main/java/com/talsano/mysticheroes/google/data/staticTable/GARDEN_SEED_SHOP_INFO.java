/*
 * Keeps seed shop rows and finds one either by shop code with get_sn or by seed code with get.
 * Each lookup scans from the front and returns the first match or null. Because sort reorders rows
 * by ShopCode, it can change which row get returns when several rows share a BuySeedCode.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GARDEN_SEED_SHOP_INFO {
	public class GardenSeedShopInfo{
		public int	ShopCode;	//	씨앗 상점 번호
		public int	BuySeedCode;	//	구매하고자 하는 씨앗 번호
		public int	BuySeedCount;	//	구매하고자 하는 씨앗 번호의 개수
		public int	ConsumptionType;	//	소비 재화
		public int	ConsumptionCount;	//	소비 재화의 개수
	}
	public List<GardenSeedShopInfo> rows = new ArrayList<GardenSeedShopInfo>();

    public GardenSeedShopInfo get_sn(int shopCode) {
        Iterator<GardenSeedShopInfo> itGardenSeedShopInfo = rows.iterator();

        while (itGardenSeedShopInfo.hasNext()) {
            GardenSeedShopInfo element = itGardenSeedShopInfo.next();

            if (element.ShopCode == shopCode)
                return element;
        }

        return null;
    }
    public GardenSeedShopInfo get(int buySeedCode) {
        Iterator<GardenSeedShopInfo> itGardenSeedShopInfo = rows.iterator();

        while (itGardenSeedShopInfo.hasNext()) {
            GardenSeedShopInfo element = itGardenSeedShopInfo.next();

            if (element.BuySeedCode == buySeedCode)
                return element;
        }

        return null;
    }
    public void sort() {
        GardenSeedShopInfoCompare gardenSeedShopInfoCompare = new GardenSeedShopInfoCompare();
        Collections.sort(rows, gardenSeedShopInfoCompare);
    }

    /**
     * Compares ShopCode with explicit checks instead of subtraction, so extreme values cannot
     * overflow; for example, 3 against 7 gives -1. Collections.sort is stable, so rows with equal
     * ShopCode keep their relative order.
     */
    static class GardenSeedShopInfoCompare implements Comparator<GardenSeedShopInfo> {

        @Override
        public int compare(GardenSeedShopInfo o1, GardenSeedShopInfo o2) {
            if(o1.ShopCode > o2.ShopCode){
                return 1;
            }else if(o1.ShopCode == o2.ShopCode){
                return 0;
            }else{
                return -1;
            }
        }
    }
}
