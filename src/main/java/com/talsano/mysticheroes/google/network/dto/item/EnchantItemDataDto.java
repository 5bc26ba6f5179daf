/*
 * Holds an item's enchant level and enchant points, keyed by its serial number.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class EnchantItemDataDto {

	public long ItemSN;

	public int ItemEnchantLevel;
	public int ItemEnchantPoint;

	public long getItemSN() {
		return ItemSN;
	}
	
}
