/*
 * Holds lock flags for three gem slots of an item identified by a private serial.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class ItemGemSlotDataDto {

	private long ItemSN;

	public int GemSlot1IsLocked;
	public int GemSlot2IsLocked;
	public int GemSlot3IsLocked;

	public long getItemSN() {
		return ItemSN;
	}
	
}
