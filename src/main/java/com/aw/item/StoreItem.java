/*
 * Mutable record for one store offer, filled from the static table or from saved files. The
 * SELL_TYPE_* constants give the currency of its price.
 */
package com.aw.item;

public class StoreItem {
	public static final int SELL_TYPE_GOLD = 0;
	public static final int SELL_TYPE_DIA = 1;
	public static final int SELL_TYPE_ARENA_COIN = 2;
	public static final int SELL_TYPE_EXCEPTION_COIN = 3;
	
	public int storeID;
	public int itemType;
	public int itemID;
	public int sellType;
	public int sellPrice;
	public int sellCount;
	public boolean isSold = false;
	
	public StoreItem(){
		
	}
}
