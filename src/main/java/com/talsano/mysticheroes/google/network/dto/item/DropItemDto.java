/*
 * Describes one dropped item by serial, code, grade level and count.
 */
package com.talsano.mysticheroes.google.network.dto.item;

public class DropItemDto {

	public long ItemSN;
	public int ItemCode;
	
	public int ItemGradeLevel;
	public int ItemCount;
	
}
