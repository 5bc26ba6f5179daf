/*
 * Holds an item's enchant level, grade and base ability; the serial field has package access.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class ItemUpgradeDataDto{

	long ItemSN;

	public int ItemEnchantLevel;
	public int ItemGradeLevel;
	public int BaseAbility;
	
	public long getItemSN() {
		return ItemSN;
	}
}
