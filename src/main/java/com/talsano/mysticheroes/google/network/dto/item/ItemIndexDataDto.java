/*
 * Holds only an item serial number, readable through getItemSN.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class ItemIndexDataDto {

	public long ItemSN;

	public long getItemSN() {
		return ItemSN;
	}
	
}
