/*
 * Keeps shop entries in rows, looks one up by ShopCode, and can reorder rows by ShopDisplay.
 * Because get returns the first match, calling sort can change which of several rows sharing a
 * ShopCode is found.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ITEM_SHOP_INFO {
    public class ItemShopInfo {
        public int ShopCode;
        public int ShopDisplay;
        public int ShopStore;
        public int IsOpened;
        public int BuyType;
        public int BuyItemType;
        public int BuyItemCode;
        public int BuyItemGradeLevel;
        public int BuyItemCount;
        public int BuyCount;
        public int ConsumedType;
        public int ConsumedCount;
        public int StoreItemRenew;
    }

    public List<ItemShopInfo> rows = new ArrayList<ItemShopInfo>();

    public ItemShopInfo get(int shopCode) {
        for (ItemShopInfo info : rows) {
            if (info.ShopCode == shopCode) {
                return info;
            }
        }
        return null;
    }

    /**
     * Orders ascending by ShopDisplay, comparing rather than subtracting so large or negative
     * values cannot overflow; for example displays 3, 1, 2 sort to 1, 2, 3.
     */
    static class ItemShopInfoCompare implements Comparator<ItemShopInfo> {
        @Override
        public int compare(ItemShopInfo a1, ItemShopInfo a2) {
            return a1.ShopDisplay > a2.ShopDisplay ? +1 : a1.ShopDisplay == a2.ShopDisplay
                    ? 0 : -1;
        }
    }

    public void sort() {
        ItemShopInfoCompare compare = new ItemShopInfoCompare();
        // Sorts rows in place; Collections.sort is stable, so rows with equal ShopDisplay keep
        // their relative order.
        Collections.sort(rows, compare);
    }
}
