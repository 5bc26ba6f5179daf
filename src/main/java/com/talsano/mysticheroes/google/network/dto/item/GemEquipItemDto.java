/*
 * Holds three gem codes for an item whose private serial is exposed only through getItemSN.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class GemEquipItemDto {

	private long ItemSN;

	public int EquippedGemCode1;
	public int EquippedGemCode2;
	public int EquippedGemCode3;
	
	public long getItemSN() {
		return ItemSN;
	}
	
}
