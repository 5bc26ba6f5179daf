/*
 * Fixed table of store offers, one row per offer. Each row is read by column through the index
 * constants.
 */
package com.aw.item;

public class StoreData {
	public static final int STORE_INDEX_ID = 0;
	public static final int STORE_INDEX_TYPE = 1;
	public static final int STORE_INDEX_ITEM_ID = 2;
	public static final int STORE_INDEX_SELL_TYPE = 3;
	public static final int STORE_INDEX_SELL_PRICE = 4;
	public static final int STORE_INDEX_SELL_COUNT = 5;
	/**
	 * Each row follows the STORE_INDEX_* column order. For example, row 3 offers item 26 at a
	 * price of 10 in SELL_TYPE_DIA, with a sell count of 1.
	 */
	public static final int[][] STORE_DATA = new int[][] {
			{ 0, 20, 0, StoreItem.SELL_TYPE_GOLD, 20000, 1 }, 
			{ 1, 20, 1, StoreItem.SELL_TYPE_GOLD, 100000, 1 }, 
			{ 2, 20, 2, StoreItem.SELL_TYPE_DIA, 250, 1 }, 
			{ 3, 20, 26, StoreItem.SELL_TYPE_DIA, 10, 1 }, 
			{ 4, 20, 21, StoreItem.SELL_TYPE_GOLD, 1000, 10 }, 
			{ 5, 20, 22, StoreItem.SELL_TYPE_GOLD, 5000, 10 },
			{ 6, 20, 23, StoreItem.SELL_TYPE_GOLD, 25000, 10 }, 
			{ 7, 20, 24, StoreItem.SELL_TYPE_GOLD, 50000, 10 } 
	};

}
