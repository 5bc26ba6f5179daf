/*
 * The item and character serials are private and can be read only through getters; only IsEquipped
 * is public.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class EquipItemDataDto { 

	private long ItemSN;
	private long EquippedCharSN;

	public int IsEquipped;

	public long getItemSN() {
		return ItemSN;
	}

	public long getEquippedCharSN() {
		return EquippedCharSN;
	}

}
