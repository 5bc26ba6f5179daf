/*
 * Turns the static offer table into StoreItem objects, one per row, kept in table order.
 */
package com.aw.item;

import java.util.ArrayList;

public class StoreDataManager {
	/**
	 * Builds a new list and new objects on every call, so setting isSold on one result leaves the
	 * table and other results unchanged. storeID is copied from the table, and isSold keeps its
	 * default of false.
	 */
	public static ArrayList<StoreItem> getStoreSellItemList() {
		ArrayList<StoreItem> storeSellItemList = new ArrayList<StoreItem>();

		for (int i = 0; i < StoreData.STORE_DATA.length; i++) {
			StoreItem si = new StoreItem();
			si.storeID = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_ID];
			si.itemType = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_TYPE];
			si.itemID = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_ITEM_ID];
			si.sellType = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_SELL_TYPE];
			si.sellPrice = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_SELL_PRICE];
			si.sellCount = StoreData.STORE_DATA[i][StoreData.STORE_INDEX_SELL_COUNT];
			storeSellItemList.add(si);
		}

		return storeSellItemList;
	}
}
