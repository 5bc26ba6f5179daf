/*
 * Pairs a slot index with the Item placed in that slot.
 */
package com.aw.character;

import com.aw.item.Item;

public class ItemSlot {

	public int slotIndex;

	public Item item;

	public ItemSlot(int slotIndex,Item item) {
		this.slotIndex = slotIndex;
		this.item = item;
	}


}
