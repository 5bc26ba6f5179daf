/*
 * Pairs an item serial with a count; the empty constructor leaves both at 0, while the
 * two-argument one sets them directly.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class ItemCountDataDto {

	public long ItemSN;

	public int ItemCount;

	public ItemCountDataDto() {

	}

	public ItemCountDataDto(long itemSN, int itemCount) {
		ItemSN = itemSN;
		ItemCount = itemCount;
	}

	public long getItemSN() {
		return ItemSN;
	}
	
}
