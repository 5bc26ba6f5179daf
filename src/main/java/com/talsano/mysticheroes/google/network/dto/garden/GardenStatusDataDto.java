/*
 * Holds the total and planted flower pot counts alongside an int key field.
 */
package com.talsano.mysticheroes.google.network.dto.garden;

public class GardenStatusDataDto {

	public int FlowerPotCount;
	public int PlantedFlowerPotCount;
	
	public int XorKey;
	
}
